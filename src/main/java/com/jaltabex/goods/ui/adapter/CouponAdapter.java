/*
 * Lays out shop coupons from a JSONArray as cells sized three to a screen width, each showing its
 * amount, its rule and a claimed mark. Binding reads each object's amount, get_status, rule and
 * coupon_id, plus the optional shop_id and shop_title. It reports the coupon to BiReporter every
 * time the cell is bound. A tap sends the coupon id to ChartModuleFacade.queryStatus, and the
 * callback shows a toast chosen by the returned status string. On status 105 the adapter also
 * writes get_status 1 back into the JSON object, so later binds keep the mark shown.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.ChartModuleFacade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponAdapter extends RecyclerView.Adapter {

    private Context context;

    private JSONArray coupons;

    public CouponAdapter(Context context, JSONArray coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.goods_cell_coupon, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {

        try {

            // p is the number of cells per screen width. The 7dp gaps sit before, between and
            // after the cells, giving p + 1 gaps.
            int p = 3;
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // With a 1080px screen and 7dp at 21px: (1080 - 21 * 4) / 3 = 332px wide, and height
            // (int)(332 / 1.8) = 184px.
            layoutParams.width = (DensityUtils.getScreenWidth() - (DensityUtils.dpToPx(7) * (p + 1))) / p;
            layoutParams.height = (int) (layoutParams.width / 1.8);

            String amount = ((JSONObject) coupons.get(position)).getString("amount");

            // A leading fullwidth yuan sign is stripped so that only the number reaches
            // formatPrice; for example "￥12.5" becomes "12.5". A sign is then added back in small
            // text below.
            if(amount.startsWith("￥")){
                amount = amount.substring(1,amount.length());
            }

            // Only a get_status of 1 shows the claimed marker. Any other value hides it with GONE,
            // which also resets a recycled cell.
            int get_status = ((JSONObject) coupons.get(position)).getInt("get_status");

            holder.ivHasGet.setVisibility(get_status == 1 ? View.VISIBLE : View.GONE);

            holder.tvAmount.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.formatPrice(amount)));
            holder.tvRule.setText(((JSONObject) coupons.get(position)).getString("rule"));

            final int couponId = ((JSONObject) coupons.get(position)).getInt("coupon_id");

            final String shopId = ((JSONObject) coupons.get(position)).optString("shop_id");
            final String shopTitle = ((JSONObject) coupons.get(position)).optString("shop_title");
            // This runs on every bind, so scrolling a cell back into view reports it again. The
            // context's hash code is passed as the first key.
            BiReporter.reportShopCoupon(context.hashCode(), shopId, shopTitle, String.valueOf(couponId), String.valueOf(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ClickUtils.isRepeatedClick())
                        return;

                    //领取优惠券
                    GoodsBiTracker.trackShopCouponShow(shopId, shopTitle, String.valueOf(couponId), String.valueOf(position));
                    // onComplete does nothing, so every toast, including the one for status "0",
                    // comes from the onFailure branch below.
                    ChartModuleFacade.getInstance().queryStatus(couponId, new ResultCallback() {

                        @Override
                        public void onComplete() {
                        }

                        // Statuses other than the four listed produce no toast and no change.
                        @Override
                        public void onFailure(String status) {

                            //返回码：
                            //0： 领取成功
                            //102: 优惠券过期
                            //104：已抢完
                            //105: 已经领取过了

                            if (status.equals("0")) {

                                Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();

                            } else if (status.equals("102")) {

                                Toast.makeText(context, "优惠券已过期", Toast.LENGTH_SHORT).show();

                            } else if (status.equals("104")) {

                                Toast.makeText(context, "已抢完", Toast.LENGTH_SHORT).show();

                            } else if (status.equals("105")) {

                                Toast.makeText(context, "已领取", Toast.LENGTH_SHORT).show();

                                try {

                                    ((JSONObject) coupons.get(position)).put("get_status", 1);

                                    holder.ivHasGet.setVisibility(View.VISIBLE);

                                } catch (Exception e) {

                                }

                            }

                        }
                    });


                    TraceUtil.trackView(v);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return coupons.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Being static, the holder keeps no reference to the adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_rule)
        TextView tvRule;
        @BindView(R.id.iv_has_get)
        ImageView ivHasGet;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
