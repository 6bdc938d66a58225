package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): what a header and a footer
 * both do. Heights and offsets are in pixels; maxDragHeight is the furthest the part can be pulled.
 */
public interface RefreshInternal {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the part is measured, with the kernel it may ask things of. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** While the finger pulls the part into view; percent is offset / height. */
    void onPulling(float percent, int offset, int height, int maxDragHeight);

    /** While the part slides back after the finger let go. */
    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    /** The finger let go far enough (or an automatic start): the refresh or load is about to start. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh or load has started and the part is fully shown. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh or load is done; returns how many milliseconds the part stays shown. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    /** While pulling, where the finger is across the layout: percentX = offsetX / offsetMax. */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
