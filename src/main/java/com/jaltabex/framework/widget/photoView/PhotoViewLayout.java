package com.jaltabex.framework.widget.photoView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Full-screen photos one page each, swiped sideways. The scroll type picks how the ends behave:
 * {@link #SCROLL_PLAIN} stops at both ends, {@link #SCROLL_LOAD_MORE} asks its listener for more
 * photos on reaching the last one (once, until {@link #resetLoadRequested}, and no more after
 * {@link #setLoading}(true)), {@link #SCROLL_LOOP} goes round from the last photo to the first.
 */
public class PhotoViewLayout extends FrameLayout {

    public static final int SCROLL_PLAIN = 0;
    public static final int SCROLL_LOAD_MORE = 1;
    public static final int SCROLL_LOOP = 2;
    /** Rounds a looping pager can go each way. */
    private static final int LOOP_ROUNDS = 1000;

    public interface OnPhotoViewListener {
        void onLoadMore();

        /** The page now shown; a looping pager gives its raw position, to take modulo count. */
        void onPhotoSelected(int position, int count);

        void onPhotoScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private final ViewPager pager;
    private PhotoViewAdapter adapter;
    private OnPhotoViewListener listener;
    private int scrollType = SCROLL_PLAIN;
    private boolean loadRequested;
    private boolean allLoaded;

    public PhotoViewLayout(Context context) {
        this(context, null);
    }

    public PhotoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPhotoScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (listener == null || adapter == null) {
                    return;
                }
                listener.onPhotoSelected(position, adapter.getCount());
                if (scrollType == SCROLL_LOAD_MORE && position >= adapter.getCount() - 1 && !loadRequested && !allLoaded) {
                    loadRequested = true;
                    listener.onLoadMore();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(PhotoViewAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        pager.setAdapter(new Pages());
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        onDataChanged();
    }

    public void setOnPhotoViewListener(OnPhotoViewListener listener) {
        this.listener = listener;
    }

    /** Shows the photo at index (of the adapter's items). */
    public void setCurItem(int index) {
        boolean loops = scrollType == SCROLL_LOOP && adapter != null && adapter.getCount() > 1;
        pager.setCurrentItem(loops ? adapter.getCount() * (LOOP_ROUNDS / 2) + index : index, false);
    }

    /** The adapter's items become these photos, shown from index on. */
    @SuppressWarnings("unchecked")
    public void showPhotos(int index, List<String> urls) {
        adapter.setData(urls);
        setCurItem(index);
    }

    /** true: every photo is loaded, the listener is asked for no more. */
    public void setLoading(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    /** The photos asked for have arrived: reaching the end asks for more again. */
    public void resetLoadRequested() {
        loadRequested = false;
    }

    void onDataChanged() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            int count = adapter.getCount();
            return scrollType == SCROLL_LOOP && count > 1 ? count * LOOP_ROUNDS : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = adapter.createView(container);
            adapter.bindItemView(view, adapter.getItem(position % adapter.getCount()));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
