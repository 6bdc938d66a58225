/*
 * Previews one fixed image in the shared pager and closes on a tap. The screen takes no Intent
 * extras: onCreate adds a single hard-coded URL to the list, and setupPager attaches the adapter
 * and shows index 0. The adapter's touch listener tracks each gesture. Down records the raw
 * coordinates, move marks the gesture as moved once either axis passes the touch slop, and up
 * finishes the activity only if the gesture never moved.
 */
package com.jaltabex.goods.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.widget.photoView.PhotoViewAdapter;
import com.jaltabex.framework.widget.photoView.PhotoViewLayout;
import com.jaltabex.goods.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业执照图片的预览。
 */

public class ShopZhiZhaoPhotoViewActivity extends BasicActivity {
    public static final String TAG = ShopZhiZhaoPhotoViewActivity.class.getSimpleName();

    List<String> imageUrls = new ArrayList<>();

    PhotoViewLayout photoLayout;
    PhotoAdapter photoAdapter;


    @Override
    public void initPageName() {
        pageName = "PhotoViewActivity";
    }

    /**
     * Opens the preview with no extras and no shared-element transition.
     */
    public static void start(Context activity) {
        Intent bigImageIntent = new Intent(activity, ShopZhiZhaoPhotoViewActivity.class);
        activity.startActivity(bigImageIntent);
    }

    public void setupPager() {
        // Same value as the sku photo screen.
        photoLayout.setScrollType(0);

        photoAdapter = new PhotoAdapter();
        photoLayout.setAdapter(photoAdapter);
        // Index 0 is the only entry, since onCreate adds exactly one URL.
        photoLayout.showPhotos(0, imageUrls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the sku photo layout, but only the pager is looked up, so the position counter is
        // never set.
        setContentView(com.jaltabex.goods.R.layout.goods_activity_sku_photo);
        photoLayout = (PhotoViewLayout) findViewById(R.id.lay_photo_view);
        imageUrls.add("https://shop1.store.example/app/topwap/statics/images/zhizhao.jpg");
        setupPager();
    }

    public class PhotoAdapter extends PhotoViewAdapter<String> {
        /**
         * Gesture state lives on the adapter, so every bound page's listener shares it. Each
         * ACTION_DOWN resets it.
         */
        float downX;
        float downY;
        boolean moved;
        /**
         * The scaled system distance in pixels a finger may travel before it counts as a drag.
         * With a slop of 24, a 30-pixel horizontal move sets moved.
         */
        int touchSlop = ViewConfiguration.get(ShopZhiZhaoPhotoViewActivity.this).getScaledTouchSlop();

        PhotoAdapter() {}

        @Override
        public View createView(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return inflater.inflate(R.layout.goods_lay_zhizhao, parent, false);
        }

        @Override
        public void bindItemView(View view, final String item) {
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            ImageLoader.loadThumbnail(imageView, item);
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Actions other than down, move and up, such as cancel, leave the state
                    // unchanged.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            moved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // moved stays set once the slop is exceeded, so drifting back near the
                            // start point before lifting does not close.
                            if (Math.abs(downX - event.getRawX()) > touchSlop || Math.abs(downY - event.getRawY()) > touchSlop) {
                                moved = true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // a tap without dragging closes the preview
                            if (!moved) {
                                finish();
                            }
                            break;
                    }
                    // Consuming every event, ACTION_DOWN included, keeps the following move and up
                    // events coming to this view.
                    return true;
                }
            });
        }

    }

}
