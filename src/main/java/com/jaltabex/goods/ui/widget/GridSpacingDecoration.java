/*
 * Spaces the items of a grid list evenly by splitting the gap between the left and right edges of
 * each item by its column.
 */
package com.jaltabex.goods.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的item间隔样式
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    // spanCount 表示每行包含多少个item；spacing 表示item之间的间距
    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        final int column = itemPosition % spanCount;
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0, so neighbouring items meet with 20+10=30 and outer edges stay flush.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}
