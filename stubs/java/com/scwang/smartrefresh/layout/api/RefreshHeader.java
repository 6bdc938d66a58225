package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): the part shown above the
 * content while pulling down to refresh.
 */
public interface RefreshHeader extends RefreshInternal {
}
