package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): the layout as its header,
 * footer and listeners see it. SmartRefreshLayout implements it.
 */
public interface RefreshLayout {
}
