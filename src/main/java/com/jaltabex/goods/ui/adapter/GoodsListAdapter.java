/*
 * Shows GoodsInfo items as cells with an image, title, price, sold count and up to two coupon
 * labels. Each bound item is reported to BiReporter under the sourceType given at construction.
 * Taps pass a repeat-click guard and then go to the OnItemClickListener set by
 * setOnItemClickListener, if there is one. The goods list can be swapped with setGoods and read
 * back with getGoods. The RecyclerView overrides forward to createItemViewHolder and
 * bindViewHolder.
 */
package com.jaltabex.goods.ui.adapter;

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
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.http.model.Goods.GoodsInfo;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Null is allowed; getItemCount then returns zero.
     */
    private List<GoodsInfo> goods;

    private OnItemClickListener listener;

    /**
     * Passed unchanged as the first argument of every reportLizardItem call.
     */
    private int sourceType;

    /**
     * No listener is set at first, so until setOnItemClickListener is called a tap only reaches
     * TraceUtil.
     */
    public GoodsListAdapter(int t, List<GoodsInfo> goods) {
        this.goods = goods;
        this.listener = null;
        this.sourceType = t;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_goods_list_count2_item, parent, false));
    }


    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public void bindViewHolder(@NonNull ViewHolder holder, final int position) {
        final GoodsInfo item = goods.get(position);

        // Reported on each bind, so a cell scrolled back into view is reported again. The two
        // empty strings are passed as given.
        BiReporter.reportLizardItem(sourceType, String.valueOf(position), "", "", String.valueOf(item.getItem_id()), item.getRequestId(), item.getKeyword());

        // A missing image id skips the load and hides the view with INVISIBLE, which keeps its
        // space in the layout.
        if (!StringUtils.isEmpty(item.getImage_default_id())) {
            ImageLoader.loadImageFromUrl(holder.mainImageView, item.getImage_default_id());
            holder.mainImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mainImageView.setVisibility(View.INVISIBLE);
        }

        holder.nameTextView.setText(item.getTitle());

        // The yuan sign is set first and the formatted price appended, so setText also clears
        // whatever a recycled cell showed.
        holder.moneyTextView.setText("\uffe5");
        holder.moneyTextView.append(StringUtils.formatPrice(item.getPrice()));

        holder.saleTextView.setText("已疯抢");
        holder.saleTextView.append(item.getSold_quantity());

        // listener is read at tap time, not at bind time, so a listener set after binding still
        // receives the click.
        holder.mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isRepeatedClick())
                    return;

                if (listener != null) {
                    listener.onItemClick(position, item);
                }

                TraceUtil.trackView(v);
            }
        });

        List<String> coupon_list = item.getCoupon_list();

        // One coupon fills the first label and hides the second. Two or more fill both labels, and
        // entries past the second are not shown; for example, a list of three shows items 0 and 1.
        if(coupon_list != null && !coupon_list.isEmpty()){

            if(coupon_list.size() == 1){

                holder.tvCoupon1.setText(coupon_list.get(0));
                holder.tvCoupon1.setVisibility(View.VISIBLE);
                holder.tvCoupon2.setVisibility(View.INVISIBLE);

            }else {

                holder.tvCoupon1.setText(coupon_list.get(0));
                holder.tvCoupon2.setText(coupon_list.get(1));

                holder.tvCoupon1.setVisibility(View.VISIBLE);
                holder.tvCoupon2.setVisibility(View.VISIBLE);
            }


        }else {
            // Both labels are hidden for a null or empty list, so a recycled cell does not keep
            // the previous item's coupons.
            holder.tvCoupon1.setVisibility(View.INVISIBLE);
            holder.tvCoupon2.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    /**
     * This only swaps the reference. Nothing here notifies the RecyclerView, so a caller must do
     * that for the change to show.
     */
    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }


    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public interface OnItemClickListener {
        /**
         * Receives the adapter position and the GoodsInfo captured when the cell was bound.
         */
        void onItemClick(int position, GoodsInfo goods);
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
        TextView tvCoupon1;
        @BindView(R.id.tv_coupon_2)
        TextView tvCoupon2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Makes the image square at half the screen width minus 16px; on a 1080px screen that
            // is 1080 / 2 - 16 = 524px a side.
            int w = DensityUtils.getScreenWidth() / 2 - 16;
            ViewGroup.LayoutParams layoutParams = mainImageView.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = w;
            mainImageView.setLayoutParams(layoutParams);

        }
    }
}
