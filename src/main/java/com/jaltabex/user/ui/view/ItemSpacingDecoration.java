/*
 * RecyclerView decoration that reserves one pixel below every item and nothing on the other sides,
 * leaving a 1 px gap after each item.
 */
package com.jaltabex.user.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

}
