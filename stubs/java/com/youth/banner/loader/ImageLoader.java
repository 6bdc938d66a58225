package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Banner 1.x (com.youth.banner, no registry we reach serves it): how a Banner gets the
 * view of each page and puts an image (whatever the app passed: a URL, a path ...) into it.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
