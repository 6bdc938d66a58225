/*
 * Shows a product's detail content as a vertical list in which each DetailItem's type picks the
 * row kind: 1 an image, 2 plain text, any other value an HTML page in a WebView. getItemViewType
 * passes the item type to onCreateViewHolder, which inflates the matching holder, and
 * onBindViewHolder tells holders apart by class and fills them from the item's content. Items only
 * accumulate through addItems, and nothing here removes them. Image rows are resized once the
 * image arrives by loadScaledImage, which fixes the width and derives the height.
 */
package com.jaltabex.goods.ui.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.GoodsDetail.DetailItem;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; addItems copies the given references into it, so the caller's list
     * object is not kept.
     */
    private List<DetailItem> items = new ArrayList<>();

    /**
     * Loads url into the view and, when the final image is set, resizes the view to the given
     * width and a height that keeps the image's proportions. Failures only print the stack trace
     * and leave the size as it was.
     */
    public static void loadScaledImage(final SimpleDraweeView simpleDraweeView, String url, final int width) {
        // Captured once and changed in place by the callback, which then sets them back on the
        // view so it lays out again.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo info, @Nullable Animatable anim) {
                if (info == null) {
                    return;
                }
                // Scale the height to keep the image's aspect ratio at the given width
                int imgHeight = info.getHeight();
                int imgWidth = info.getWidth();
                layoutParams.width = width;
                // For example, width 1080 and an 800 by 1200 image give 1080 * 1200 / 800 = 1620
                // pixels high.
                layoutParams.height = (int) (width * imgHeight / (float) imgWidth);
                simpleDraweeView.setLayoutParams(layoutParams);
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Null or empty input returns early without notifying; otherwise the items are appended after
     * the existing ones and the whole list is redrawn.
     */
    public void addItems(List<DetailItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Image rows get a thumbnail load and then the scaled load, with the screen width as the
        // target width so the image spans the screen.
        if(holder instanceof ImageViewHolder) {
            ImageLoader.loadThumbnail(((ImageViewHolder) holder).image, items.get(position).content);
            DetailAdapter.loadScaledImage((((ImageViewHolder) holder).image), items.get(position).content, DensityUtils.getScreenWidth());
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).textView.setText(items.get(position).content);
        } else if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).webView.loadDataWithBaseURL(null, "<html><head></head><body>" +
                    items.get(position).content + "</body><html>", "text/html", "utf-8", null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The type check mirrors getItemViewType: 1 and 2 get their own layouts, and every other
        // type, including unknown ones, falls through to the WebView row.
        if (viewType == 1) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.goods_detail_image, viewGroup, false));
        } else if (viewType == 2) {
            return new TextViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.goods_detail_text_item, viewGroup, false));
        }
        return new WebViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.goods_detail_webview_item, viewGroup, false));
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_detail_img);
        }
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_detail_text);
        }
    }

    static class WebViewHolder extends RecyclerView.ViewHolder {

        WebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.wv_detail);
        }
    }
}
