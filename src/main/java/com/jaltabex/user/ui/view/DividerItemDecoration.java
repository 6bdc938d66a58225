/*
 * Gives every RecyclerView item a one-pixel bottom offset and draws nothing, leaving a one-pixel
 * gap below each item.
 */
package com.jaltabex.user.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0,0,0,1);
  }
}
