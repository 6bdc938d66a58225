package com.jaltabex.framework.widget.lsui;

/**
 * Implemented by the view that renders an adapter; refresh rebuilds its child views from the
 * current items.
 */
public interface RefreshCallback {

    /**
     * 只刷新UI内容，不处理数据的增删查改；新增或减少 item 需要调用 setItems 方法
     */
    public void refresh();

}
