package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): what the layout offers to
 * the header or footer it was handed in onInitialized.
 */
public interface RefreshKernel {

    /** Paints the area of the header or footer that holds this kernel in the given colour. */
    void requestDrawBackground(int color);
}
