/*
 * Shows a full-screen image pager with no purchase bar, opened from a thumbnail through a
 * shared-element transition. start puts the URL list and the zero-based starting index into the
 * Intent; onCreate reads them back and looks up the pager and the counter text, and then
 * setupPager installs the adapter and the page listener before showing the photos. setupPager uses
 * both views, so it has to run after they are found. Each page's image view closes the screen with
 * the reverse transition when it reports an exit.
 */
package com.jaltabex.goods.ui.activity;

import photo.view.scale.PhotoScaleListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.widget.photoView.LSUIPhotoView;
import com.jaltabex.framework.widget.photoView.PhotoViewAdapter;
import com.jaltabex.framework.widget.photoView.PhotoViewLayout;
import com.jaltabex.goods.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品sku中展示的大图（没有购买底栏）
 */

public class GoodsSkuPhotoActivity extends BasicActivity {
    public static final String TAG = PhotoViewActivity.class.getSimpleName();

    /**
     * Zero-based index of the image shown first, read from the Intent in onCreate with a default
     * of 0.
     */
    int curPosition;
    /**
     * Replaced in onCreate by the list that start passes in. The extra must be present, because
     * setupPager calls size() on this field.
     */
    List<String> photoUrls = new ArrayList<>();

    PhotoViewLayout photoLayout;
    BannerPhotoAdapter photoAdapter;

    TextView positionText;


    @Override
    public void initPageName() {
        // Uses the same page name string as PhotoViewActivity.
        pageName = "PhotoViewActivity";
    }

    /**
     * Gives the tapped view the transition name "image". That name must match the one bindItemView
     * sets on each page root, so the system can pair the two shared elements.
     */
    public static void start(Activity activity, int position, ArrayList<String> images, View view) {
        Intent bigImageIntent = new Intent(activity, GoodsSkuPhotoActivity.class);
        bigImageIntent.putExtra("PARAM_DATA_LIST", images);
        bigImageIntent.putExtra("PARAM_CUR_POSITION", position);
        // The name is set first so that getTransitionName below reads back "image" and passes it
        // to the animation options.
        ViewCompat.setTransitionName(view, "image");
        ActivityOptionsCompat activityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        view,
                        ViewCompat.getTransitionName(view));
        activity.startActivity(bigImageIntent, activityOptionsCompat.toBundle());
    }

    public void setupPager() {
        // This screen passes 0, where PhotoViewActivity passes 2.
        photoLayout.setScrollType(0);

        // The counter is one-based. Starting at index 2 of five URLs shows "3/5".
        positionText.setText((curPosition + 1) + "/" + photoUrls.size());
        photoAdapter = new BannerPhotoAdapter();
        photoLayout.setAdapter(photoAdapter);

        photoLayout.setOnPhotoViewListener(new PhotoViewLayout.OnPhotoViewListener() {
            @Override
            public void onPhotoScrolled(int prevPosition, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPhotoSelected(int curPosition, int count) {
                // The modulo keeps the label within 1..count even if the layout reports a larger
                // position, e.g. position 7 with count 5 shows "3/5". It assumes count is
                // positive.
                positionText.setText((curPosition % count + 1) + "/" + count);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Called last, once the adapter and the listener are attached.
        photoLayout.showPhotos(curPosition, photoUrls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions exist only from Lollipop on. requestFeature must come before any
        // content is added, so it precedes super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(com.jaltabex.goods.R.layout.goods_activity_sku_photo);
        curPosition = getIntent().getIntExtra("PARAM_CUR_POSITION", 0);
        photoUrls = getIntent().getStringArrayListExtra("PARAM_DATA_LIST");

        photoLayout = (PhotoViewLayout) findViewById(R.id.lay_photo_view);
        positionText = (TextView) findViewById(R.id.tv_position);

        setupPager();
    }

    /**
     * The pager calls createView to inflate a page and bindItemView to load one URL into it.
     */
    public class BannerPhotoAdapter extends PhotoViewAdapter<String> {

        @Override
        public View createView(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return inflater.inflate(R.layout.goods_lay_banner, parent, false);
        }

        @Override
        public void bindItemView(View view, final String item) {
            LSUIPhotoView imageView = (LSUIPhotoView) view.findViewById(R.id.iv_img);
            imageView.loadImage(item);
            // Each page root carries the same "image" name, so the return transition has a target
            // whichever page is showing.
            ViewCompat.setTransitionName(view, "image");
            imageView.setOnExitListener(new LSUIPhotoView.OnExitListener() {
                @Override
                public void onExit(LSUIPhotoView v, float x, float y, float w, float h) {
                    // Plays the reverse shared-element animation before the activity finishes.
                    supportFinishAfterTransition();
                }
            });

            imageView.setOnScaleChangeListener(new PhotoScaleListener() {
                @Override
                public void onScaleChanged(float scaleFactor, float focusX, float focusY) {
                }
            });
        }

    }

}
