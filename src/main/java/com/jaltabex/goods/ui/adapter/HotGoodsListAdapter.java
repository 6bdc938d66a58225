/*
 * Shows hot goods in a two-column RecyclerView grid. Each cell has a square image half the screen
 * wide, a shortened title, a price, a struck-through market price, a sales count, up to two coupon
 * labels and an out-of-stock mask. Every bind first sends an exposure report whose kind depends on
 * fromFragment, then fills the cell. Clicks go to an optional listener. The goods list is kept by
 * reference, and setGoods does not notify, so the caller must trigger a redraw.
 */
package com.jaltabex.goods.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.HotGoods.HotGoods;

import java.util.List;

public class HotGoodsListAdapter extends RecyclerView.Adapter{

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.mainImageView)
        SimpleDraweeView mainImageView;
        @BindView(R.id.nameTextView)
        AppCompatTextView nameTextView;
        @BindView(R.id.moneyTextView)
        AppCompatTextView moneyTextView;
        @BindView(R.id.marketPriceTextView)
        AppCompatTextView marketPriceTextView;
        @BindView(R.id.saleTextView)
        AppCompatTextView saleTextView;
        @BindView(R.id.mainRelativeLayout)
        RelativeLayout mainRelativeLayout;
        @BindView(R.id.tv_coupon_1)
        TextView tvCoupon1;
        @BindView(R.id.tv_coupon_2)
        TextView tvCoupon2;

        @BindView(R.id.tv_no_store_mask)
        TextView tvNoStoreMask;
    }


    /**
     * Kept by reference and may be null, in which case getItemCount returns 0.
     */
    private List<HotGoods> goods;
    private OnGoodsClickListener clickListener;
    private int pageType;
    /**
     * Compared with "suggestFragment" to choose which exposure report to send; it must be non-null
     * when a cell is bound.
     */
    private String fromFragment;

    public HotGoodsListAdapter(int pageType, List<HotGoods> data,String fromFragment) {
        this.goods = data;
        this.clickListener = null;
        this.pageType = pageType;
        this.fromFragment = fromFragment;
    }

    /**
     * Exposure report sent per bind: the suggestFragment page sends an item report carrying biTag
     * and empty extra fields, and any other value sends a cart-style report with page type,
     * position and item id.
     */
    private void reportShowBi(int position,HotGoods item){
        // 仅用于推荐商品页面（除了购物车）的曝光bi
        if (fromFragment.equals("suggestFragment")){
            BiReporter.reportLizardItem(pageType, String.valueOf(position),"","", String.valueOf(item.getItem_id()),biTag,"");
        } else { // 仅用于购物车页面的曝光bi
            Log.d("CartShowNemo","doShowBi: "+pageType+"  "+item.getTitle());
            BiReporter.reportNemoLizard(pageType,String.valueOf(position),String.valueOf(item.getItem_id()));
        }

    }
    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_goods_list_count2_item, parent, false));
    }

    public List<HotGoods> getGoods() {
        return goods;
    }

    public void bindGoods(@NonNull final ViewHolder holder, final int position) {
        final HotGoods item = goods.get(position);

        // The report goes out before the cell is filled, and again each time a recycled cell is
        // bound to the same position.
        reportShowBi(position,item);

        int screenWidth = DensityUtils.getScreenWidth();
        int padding = 0;
        // With padding 0 this is half the screen; e.g. a 1080px screen gives a 540 by 540 image.
        int width = (screenWidth - padding ) / 2;
        // An empty image id hides the image with INVISIBLE, so it still takes up its space and the
        // cell height stays the same.
        if (!StringUtils.isEmpty(item.getImage_default_id())) {
            ImageLoader.loadMiddleImage(holder.mainImageView, item.getImage_default_id());
            holder.mainImageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.mainImageView.setVisibility(View.INVISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = holder.mainImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        // Reapplies the mutated params so the new square size takes effect.
        holder.mainImageView.setLayoutParams(layoutParams);

        String title = item.getTitle();
        // Titles over 14 characters are cut to their first 14 with no ellipsis.
        if (item.getTitle().length() > 14) {
            title = item.getTitle().substring(0, 14);
        }
        holder.nameTextView.setText(title);
        holder.moneyTextView.setText(Html.fromHtml("<small><small>￥ </small></small>" + StringUtils.formatPrice(item.getPrice())));

        // No market price hides the view with GONE, so it takes up no space.
        if (StringUtils.isEmpty(item.getMkt_price())) {
            holder.marketPriceTextView.setVisibility(View.GONE);
        }
        else {
            // setFlags adds strike-through to the paint's existing flags, keeping the others.
            holder.marketPriceTextView.getPaint().setFlags(holder.marketPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            holder.marketPriceTextView.setText("¥ " + StringUtils.formatPrice(item.getMkt_price()));
            holder.marketPriceTextView.setVisibility(View.VISIBLE);

        }

        // Builds the sales text from a prefix, the count and a unit suffix; an empty count hides
        // the view entirely.
        if (!StringUtils.isEmpty(item.getSold_quantity())) {
            holder.saleTextView.setText("已疯抢");
            holder.saleTextView.append(item.getSold_quantity());
            holder.saleTextView.append("件");
            holder.saleTextView.setVisibility(View.VISIBLE);
        }
        else {
            holder.saleTextView.setVisibility(View.GONE);
        }

        holder.mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    // The listener is optional; view tracking still runs for a non-repeated click
                    // even when no listener is set.
                    if (clickListener != null) clickListener.onItemClick(position, item);
                    TraceUtil.trackView(v);
                }
            }
        });

        // 优惠券标签
        List<String> couponList = item.getCoupon_list();
        // Coupon cases: none hides both labels, one shows only the first, and two or more show the
        // first two while any further coupons are not shown.
        if (couponList == null || couponList.isEmpty()) {
            holder.tvCoupon1.setVisibility(View.INVISIBLE);
            holder.tvCoupon2.setVisibility(View.INVISIBLE);
        } else {
            if (couponList.size() == 1) {
                holder.tvCoupon1.setText(couponList.get(0));
                holder.tvCoupon1.setVisibility(View.VISIBLE);
                holder.tvCoupon2.setVisibility(View.INVISIBLE);
            } else {
                holder.tvCoupon1.setText(couponList.get(0));
                holder.tvCoupon2.setText(couponList.get(1));
                holder.tvCoupon1.setVisibility(View.VISIBLE);
                holder.tvCoupon2.setVisibility(View.VISIBLE);
            }
        }
        // 无库存蒙层
        if (item.getStore() == 0) {
            holder.tvNoStoreMask.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoStoreMask.setVisibility(View.GONE);
        }
    }

    public void setClickListener(OnGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnGoodsClickListener {
        void onItemClick(int position, HotGoods goods);
    }

    /**
     * Read only by the suggestFragment exposure report; null until setBiTag is called.
     */
    private String biTag;

    public void setBiTag(String biTag) {
        this.biTag = biTag;
    }

    public void setGoods(List<HotGoods> goods) {
        // Swaps the reference without notifying, so visible cells keep their old data until the
        // caller refreshes.
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever it moves in the list.
        return position;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindGoods((ViewHolder) holder,i);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
