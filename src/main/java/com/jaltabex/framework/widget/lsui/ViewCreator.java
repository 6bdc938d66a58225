/*
 * Declares how an adapter builds the child view for a given position.
 */
package com.jaltabex.framework.widget.lsui;

import android.view.View;
import android.view.ViewGroup;

public interface ViewCreator<T, V extends View> {

    /**
     * 为指定位置创建子 View
     */
    public V createView(ViewGroup parent, int position);


}
