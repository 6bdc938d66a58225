/*
 * A NestedScrollView that reports its vertical scroll offset to one optional listener each time
 * the scroll position changes. setListener replaces any earlier listener, and passing null stops
 * the reports.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CusNestedScrollView extends NestedScrollView {

    private ScrollListener scrollListener;

    public CusNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public CusNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only t, the new top offset in pixels, is passed on; the horizontal offset and the old
        // values are dropped.
        if (scrollListener != null){
            scrollListener.onVerticalScroll(t);
        }
    }

    public interface ScrollListener {

        void onVerticalScroll(int y);
    }

    public void setListener(ScrollListener listener) {
        scrollListener = listener;
    }
}
