/*
 * Lays out image views in a grid. One image takes half the content width, two or three sit in one
 * row, and four or more fill two rows of equal squares. An ImageAdapter supplies the items and
 * creates and binds one child per item. setImages builds such an adapter, which loads each URL
 * through ImageLoader and reports taps to onItemClickListener. imageCount is set when children are
 * added and drives both measuring and layout, so children must exist before the next measure pass.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;

import java.util.List;

public class ImageGridView extends ViewGroup {
    /**
     * Number of adapter items, refreshed by addImageViews; the value 1 selects the half-width
     * single-image layout.
     */
    private int imageCount = 1;
    private int columnSpacing = 10;
    private int rowSpacing = 10;
    private ImageAdapter adapter;
    public ImageItemClickListener onItemClickListener;

    public ImageGridView(Context context) {
        super(context);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Child index i matches item index i, which measure and layout rely on when they call
     * getChildAt. Views are appended, so earlier children stay unless they were removed first.
     */
    private void addImageViews() {
        List items = adapter.getItems();
        this.imageCount = items.size();
        for(int i = 0; i < items.size(); i++) {
            View v = adapter.createView(i);
            addView(v);
            adapter.bindView(i, v);
        }
    }

    /**
     * Children 0 to 2 fill the first row; children from 3 on go in the second row at column i - 3,
     * one child size plus rowSpacing lower. Example with zero padding, size 100 and columnSpacing
     * 10: child 4 spans left 110 to 210 and top 110 to 210.
     */
    private void layoutChildren(int imageCount) {
        int itemWidth = getChildSize();
        for(int i=0; i<imageCount; i++) {
            int top;
            int left;
            int right;
            int bottom;
            if (i < 3) {
                left = getPaddingLeft() + i * itemWidth + i * columnSpacing;
                top = getPaddingTop();
                right = left + itemWidth;
                bottom = top + itemWidth;
            } else {
                left = getPaddingLeft() + (i - 3) * itemWidth + (i - 3) * columnSpacing;
                top = getPaddingTop() + itemWidth + rowSpacing;
                right = left + itemWidth;
                bottom = top + itemWidth;
            }
            getChildAt(i).layout(left, top, right, bottom);
        }
    }

    private void layoutSingleChild() {
        getChildAt(0).layout(getPaddingLeft(),
                getPaddingTop(),
                getPaddingLeft() + getChildSize(),
                getPaddingTop() + getChildSize());
    }

    private int getChildSize() {
        final int contentW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // With 330 px of content width, one image gets 165, and any other count gets (330 - 2 *
        // 10) / 3 = 103 per square, leaving room for two column gaps.
        return imageCount == 1 ? contentW / 2 : (contentW - columnSpacing * 2) / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(imageCount == 1) {
            layoutSingleChild();
        } else {
            // Only the first six children (two rows of three) are positioned, even if more were measured.
            layoutChildren(Math.min(imageCount, 6));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth holds a value before getChildSize reads it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int contentW = MeasureSpec.getSize(widthMeasureSpec);
        int contentH = 0;
        if(imageCount == 1) {
            View child = getChildAt(0);
            final int childWidth = getChildSize();
            final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            measureChild(child, childWidthSpec, childWidthSpec);
            contentH = getPaddingTop() + childWidth + getPaddingBottom();
        } else if(imageCount <= 3) {
            int childWidth = getChildSize();
            for (int i = 0; i < imageCount; i++) {
                View child = getChildAt(i);
                int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                measureChild(child, childWidthSpec, childWidthSpec);
            }
            contentH = getPaddingTop() + childWidth + getPaddingBottom();
        } else {
            int childWidth = getChildSize();
            for (int i = 0; i < imageCount; i++) {
                View child = getChildAt(i);
                int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                measureChild(child, childWidthSpec, childWidthSpec);
            }
            // Four or more images need two rows: two squares and one row gap.
            contentH = getPaddingTop() + getPaddingBottom() + childWidth * 2 + rowSpacing;
        }
        setMeasuredDimension(contentW, contentH);
    }

    /**
     * Creates the children from the adapter at once; a caller that replaces the adapter must clear
     * the old children first, as setImages does.
     */
    public void setAdapter(ImageAdapter adapter) {
        this.adapter = adapter;
        addImageViews();
    }

    public void setImages(final List<String> images) {
        // Needed because setAdapter appends children, while layout indexes them from 0.
        this.removeAllViews();
        setAdapter(new ImageAdapter() {
            public SimpleDraweeView createPhotoView(int i) {
                SimpleDraweeView photoView = new SimpleDraweeView(getContext());
                return new SimpleDraweeView(getContext());
            }

            @Override
            public List<String> getItems() {
                return images;
            }

            @Override
            public void bindView(int position, View view) {
                this.loadImage(position, (SimpleDraweeView)view);
            }

            public void loadImage(final int position, final SimpleDraweeView imageView) {
                ImageLoader.loadMiddleImage(imageView, this.getItems().get(position));
                // Taps inside ClickUtils' repeat window are ignored. Otherwise the listener gets
                // the position and view, and TraceUtil records the tap. The listener is read at
                // tap time, so it may be set after setImages.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtils.isRepeatedClick()) {
                            if(onItemClickListener != null) {
                                onItemClickListener.onItemClick(position, imageView);
                            }
                            TraceUtil.trackView(v);
                        }
                    }
                });
            }

            @Override
            public View createView(int i) {
                return this.createPhotoView(i);
            }
        });
    }

    public void setOnItemClickListener(ImageGridView.ImageItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface ImageItemClickListener {
        void onItemClick(int i, View view);
    }

    /**
     * Generic over the item type and the child view type; bindView receives the view that
     * createView returned for the same index.
     */
    public interface ImageAdapter<T, V extends View> {
        List<T> getItems();

        V createView(int i);

        void bindView(int i, V v);
    }
}
