package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): the part shown below the
 * content while loading more.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer that there is nothing more to load (or again something); true if it shows that. */
    boolean setLoadMoreFinished(boolean noMoreData);
}
