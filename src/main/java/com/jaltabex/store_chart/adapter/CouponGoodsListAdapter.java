/*
 * Shows coupon-eligible goods as RecyclerView cells, each with an image, title, price, optional
 * struck-through market price, sold count, up to two coupon labels and an out-of-stock mask.
 * onBindViewHolder reports an impression to BiReporter for each bound position and sends cell taps
 * to an optional ItemClickListener. The list is held by reference, and setCoupons only swaps that
 * reference; the RecyclerView redraws once the caller notifies it.
 */
package com.jaltabex.store_chart.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_chart.http.model.coupon.CouponGoodsInfo;

import java.util.List;

public class CouponGoodsListAdapter extends RecyclerView.Adapter {
    public interface ItemClickListener {
        void onItemClicked(int position, CouponGoodsInfo goodsInfo);
    }

    /**
     * May be null, in which case getItemCount reports zero and no cell is bound.
     */
    private List<CouponGoodsInfo> coupons;
    /**
     * Page and channel ids are used only for the impression report in onBindViewHolder.
     */
    private int pageId;
    private int channelId;


    private ItemClickListener itemClickListener;

    public CouponGoodsListAdapter(int pageid, List<CouponGoodsInfo> coupon_goods, int channel) {
        coupons = coupon_goods;
        // With no listener set, cell taps are still tracked but reach no callback.
        itemClickListener = null;
        pageId = pageid;
        channelId = channel;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainImageView)
        SimpleDraweeView mainImageView;

        @BindView(R.id.nameTextView)
        AppCompatTextView nameTextView;

        @BindView(R.id.saleTextView)
        AppCompatTextView saleTextView;

        @BindView(R.id.moneyTextView)
        AppCompatTextView moneyTextView;

        @BindView(R.id.marketPriceTextView)
        AppCompatTextView marketPriceTextView;

        @BindView(R.id.mainRelativeLayout)
        RelativeLayout mainRelativeLayout;

        @BindView(R.id.tv_coupon_1)
        AppCompatTextView tvCoupon1;

        @BindView(R.id.tv_coupon_2)
        AppCompatTextView tvCoupon2;

        @BindView(R.id.tv_no_store_mask)
        TextView tv_no_store_mask;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The image is made square at half the screen width minus 16, so a screen width of
            // 1080 gives a 524 by 524 image.
            int size = DensityUtils.getScreenWidth() / 2 - 16;

            ViewGroup.LayoutParams params = mainImageView.getLayoutParams();
            params.width = size;
            params.height = size;

            mainImageView.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, so the layout params come from parent while
        // the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.jaltabex.store_chart.R.layout.chart_coupon_goods_list_item, parent, false));
    }

    public List<CouponGoodsInfo> getCoupons()
    {
        return coupons;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder realHolder = (ViewHolder) holder;
        final CouponGoodsInfo couponInfo = coupons.get(position);

        // This runs on every bind, so a cell scrolled back into view is reported again.
        BiReporter.reportLizardShow(pageId,
                couponInfo.getCoupon_id(),
                channelId,
                couponInfo.getItem_id(),
                position);

        if(!StringUtils.isEmpty(couponInfo.getImage_default_id()))
        {
            ImageLoader.loadImageFromUrl(realHolder.mainImageView, couponInfo.getImage_default_id());
            realHolder.mainImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the image's square space in the layout for cells
            // without a picture.
            realHolder.mainImageView.setVisibility(View.INVISIBLE);
        }

        if(!StringUtils.isEmpty(couponInfo.getMkt_price()))
        {
            // setFlags adds strike-through to the paint's existing flags, keeping the others.
            realHolder.marketPriceTextView.getPaint().setFlags(realHolder.marketPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            realHolder.marketPriceTextView.setText("¥ " + StringUtils.formatPrice(couponInfo.getMkt_price()));
            realHolder.marketPriceTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            realHolder.marketPriceTextView.setVisibility(View.GONE);
        }

        realHolder.nameTextView.setText(couponInfo.getTitle());

        // The label is built in parts: setText puts a fixed sign, and append adds the formatted
        // price.
        realHolder.moneyTextView.setText("￥");
        realHolder.moneyTextView.append(StringUtils.formatPrice(couponInfo.getPrice()));

        // The sold count goes between a fixed prefix and a fixed unit suffix, each call adding to
        // the text before it.
        realHolder.saleTextView.setText("已疯抢");
        realHolder.saleTextView.append(couponInfo.getSold_quantity());
        realHolder.saleTextView.append("件");

        realHolder.mainRelativeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (ClickUtils.isRepeatedClick())
                {
                    return;
                }
                if (itemClickListener != null) {
                    // The listener receives the position and item captured at this bind.
                    itemClickListener.onItemClicked(position, couponInfo);
                }
                TraceUtil.trackView(view);
            }
        });

        List<String> couponNames = couponInfo.getCoupon_list();
        // A null or empty list hides both labels with INVISIBLE, which keeps their space. Only the
        // first two names are shown, so a list of three names shows entries 0 and 1 and drops the
        // rest.
        if (couponNames == null || couponNames.isEmpty()) {
            realHolder.tvCoupon1.setVisibility(View.INVISIBLE);
            realHolder.tvCoupon2.setVisibility(View.INVISIBLE);
        } else {
            if (couponNames.size() == 1) {
                realHolder.tvCoupon1.setText(couponNames.get(0));
                realHolder.tvCoupon1.setVisibility(View.VISIBLE);
                realHolder.tvCoupon2.setVisibility(View.INVISIBLE);
            } else {
                realHolder.tvCoupon1.setText(couponNames.get(0));
                realHolder.tvCoupon2.setText(couponNames.get(1));
                realHolder.tvCoupon1.setVisibility(View.VISIBLE);
                realHolder.tvCoupon2.setVisibility(View.VISIBLE);
            }
        }

        // The mask appears only when the real stock is exactly zero; any other value, negative
        // included, hides it.
        if (couponInfo.getRealStore() == 0) {
            realHolder.tv_no_store_mask.setVisibility(View.VISIBLE);
        } else {
            realHolder.tv_no_store_mask.setVisibility(View.GONE);
        }

    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCoupons(List<CouponGoodsInfo> coupon_goods) {
        // Only the reference changes here, and no notify call is made.
        coupons = coupon_goods;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coupons == null ? 0 : coupons.size();
    }
}
