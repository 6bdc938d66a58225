/*
 * Fills one image row per URL string in the given list, loading each URL through ImageLoader into
 * the row's SimpleDraweeView. The RecyclerView overrides only forward to createItemViewHolder and
 * bindViewHolder.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.fresco.ImageLoader;

import java.util.List;

public class GoodsDeatailImgAdapter extends RecyclerView.Adapter {


    /**
     * May be null; getItemCount then reports zero rows, so bindViewHolder is never reached.
     */
    private List<String> imageUrls;

    public GoodsDeatailImgAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        /**
         * item具体布局
         */
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_detail_img_item, parent, false));
    }


    public void bindViewHolder(@NonNull ViewHolder holder, final int position) {

        ImageLoader.loadImageFromUrl(holder.goodsHomeShortcutIcon, imageUrls.get(position));

        // The same URL is requested again, with the screen width in pixels as the fixed width.
        ImageLoader.loadImageFixedWidth(holder.goodsHomeShortcutIcon, imageUrls.get(position), DensityUtils.getScreenWidth());

    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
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


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_home_shortcut_icon)
        SimpleDraweeView goodsHomeShortcutIcon;

        /**
         * The private constructor leaves row creation to this adapter.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
