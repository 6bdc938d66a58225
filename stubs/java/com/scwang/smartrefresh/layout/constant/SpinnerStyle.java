package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): how a header or footer
 * moves. Translate: it moves with the content, above or below it.
 */
public enum SpinnerStyle {
    Translate
}
