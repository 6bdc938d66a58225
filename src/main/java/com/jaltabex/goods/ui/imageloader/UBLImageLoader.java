package com.jaltabex.goods.ui.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.framework.fresco.ImageLoader;

/**
 * Puts the goods pictures into the detail page's Banner through Fresco: each page is a
 * SimpleDraweeView and each picture a URL.
 */
public class UBLImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.loadImageFromUrl((SimpleDraweeView) imageView, String.valueOf(path));
    }
}
