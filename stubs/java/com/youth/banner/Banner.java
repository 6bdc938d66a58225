package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Banner 1.x (com.youth.banner, no registry we reach serves it): pages through images
 * in a ViewPager, each shown by the ImageLoader. Style 2 shows a "page/count" label at the bottom
 * (placed by indicator gravity 5 left, 6 centre, 7 right); other styles show none. With auto play on
 * it turns the page every few seconds, back to the first after the last. A tap on a page tells the
 * OnBannerListener; page changes go to the OnPageChangeListener.
 */
public class Banner extends FrameLayout {

    /**
     * Banner 1.x turns pages every 2000 ms by default; this stub waits 3000 ms.
     */
    private static final int AUTO_PLAY_MS = 3000;

    private final ViewPager pager;
    private final TextView numberLabel;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private boolean showNumber;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Going from the last page to the first is a plain setCurrentItem here, so the
                // pager scrolls back across every page; Banner 1.x loops through extra pages at
                // both ends instead.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            scheduleAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numberLabel = new TextView(context);
        numberLabel.setTextColor(Color.WHITE);
        numberLabel.setBackgroundColor(0x80000000);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        numberLabel.setPadding(padding, padding / 3, padding, padding / 3);
        numberLabel.setVisibility(GONE);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        labelParams.bottomMargin = padding;
        addView(numberLabel, labelParams);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showNumber(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** 2: a "page/count" label; anything else: no indicator. */
    public void setBannerStyle(int style) {
        // Only the number style is drawn. The circle and title styles of Banner 1.x show nothing
        // here, and Banner 1.x starts with circle dots, while this stub shows no indicator until
        // style 2 is set.
        showNumber = style == 2;
        showNumber(pager.getCurrentItem());
    }

    /** 5 left, 6 centre, 7 right, for the indicator at the bottom. */
    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) numberLabel.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        numberLabel.setLayoutParams(params);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        scheduleAutoPlay();
    }

    public void setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Shows these images from the first page on. */
    public void update(List<?> newImages) {
        images.clear();
        images.addAll(newImages);
        pager.setAdapter(new ImagePagerAdapter());
        showNumber(0);
        scheduleAutoPlay();
    }

    private void showNumber(int position) {
        boolean shown = showNumber && !images.isEmpty();
        numberLabel.setVisibility(shown ? VISIBLE : GONE);
        numberLabel.setText((position + 1) + "/" + images.size());
    }

    private void scheduleAutoPlay() {
        removeCallbacks(nextPage);
        if (autoPlay && images.size() > 1) {
            postDelayed(nextPage, AUTO_PLAY_MS);
        }
    }

    /**
     * Auto play keeps running while the pager is touched, unlike Banner 1.x, which pauses it on
     * touch.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
