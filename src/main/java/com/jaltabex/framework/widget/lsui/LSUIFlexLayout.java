/*
 * Lays out adapter-created child views left to right, wrapping into rows, with at most three rows
 * shown. It registers as the adapter's refresher, so each refresh removes every child and rebuilds
 * them from the adapter's items. onMeasure counts rows from the measured child widths to set the
 * height, and onLayout places children row by row and removes any that would start a fourth row.
 * Row positions are found by multiplying a child's height by the row index.
 */
package com.jaltabex.framework.widget.lsui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.framework.R;

import java.util.List;

public class LSUIFlexLayout extends ViewGroup implements RefreshCallback {

    private int horizontalSpacing;
    private int verticalSpacing;

    private LSUIAdapter adapter;

    public LSUIFlexLayout(Context context) {
        this(context, null);
    }

    public LSUIFlexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LSUIFlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LSUIFlexLayout);
        // Both spacings default to 20 px when the hSpacing or vSpacing attribute is absent.
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.LSUIFlexLayout_hSpacing, 20);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.LSUIFlexLayout_vSpacing, 20);
        ta.recycle();

        Log.v("LSFlexLayManager", "ROW_SPACE=" + verticalSpacing + "   LEFT_RIGHT_SPACE=" + horizontalSpacing);
    }

    private void layoutItems() {
        // Each item becomes a new child view; the adapter must be set, and refresh removes
        // children first so they are not added twice.
        List items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            View itemView = adapter.createView(this, i);
            addView(itemView);
            adapter.bindClick(items.get(i), itemView, i);
        }

    }

    @Override
    public void refresh() {
        removeAllViews();
        layoutItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //记录每个childView高度
        int viewHeight = 0;
        //记录每行的childView宽度
        int currentRowWidth = getPaddingLeft();
        // Zero-based index of the row being filled; children are placed only while it is below
        // rowCount.
        int curentRowCount = 0;
        // 最多显示的行数
        int rowCount = 3;

        for (int i = 0; i < getChildCount(); i++) {
            if (curentRowCount < rowCount) {
                View childView = getChildAt(i);
                viewHeight = childView.getMeasuredHeight();
                int viewWidth = childView.getMeasuredWidth();
                //记录每一行中，childView在水平位置的累加值
                currentRowWidth += viewWidth;
                //记录当前行的底部
                int bottom = viewHeight * (curentRowCount + 1) + verticalSpacing * curentRowCount;

                //累加宽度超出可用行宽时换行
                if (currentRowWidth > (r - l - getPaddingRight()) - horizontalSpacing) {
                    currentRowWidth = viewWidth + getPaddingLeft();
                    curentRowCount++;
                    bottom = viewHeight * (curentRowCount + 1) + verticalSpacing * curentRowCount;
                }

                Log.d("LSFlexLayManager", "left = " + (currentRowWidth - viewWidth) + " top = " + (bottom - viewHeight) + " right = " + currentRowWidth + " botom = " + bottom);
                // A wrap can lift the row index to three; then this child is not placed, and every
                // later child falls into the removal branch.
                if (curentRowCount < rowCount) {
                    childView.layout(currentRowWidth - viewWidth, bottom - viewHeight, currentRowWidth, bottom);
                    currentRowWidth += horizontalSpacing;
                }
            } else {
                // Removing shifts the next child down to index i, so i is decremented to visit it.
                removeView(getChildAt(i));
                i--;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //调用所有子view的委托实现函数
        //此次调用非常重要，不可以删除
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //LSFlexLayout的宽度，为其父容器传递进来的宽度
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);

        //LSFlexLayout的高度，根据条件进行测量
        int mHeight;

        int childCount = getChildCount();
        //如果传递进来的heightMeasureSpec为MeasureSpec.EXACTLY，则使用该值为LSFlexLayout的高度值
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            if (childCount <= 0) {
                mHeight = 0;
            } else {
                //行宽记录值，将其赋值为mWidth，后续逐渐减去子view的宽度
                int currentRowRemainedSpace = mWidth;
                //行数记录值,赋值为1
                int rowCount = 1;
                //遍历每一个childView，确定其水平方向占用的行数
                //对于行数统计，我们的规定为，只有当一行不能再容纳子view的之后，才用来统计占用的行数
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    int childWidth = childView.getMeasuredWidth();
                    Log.v("LSFlexLayManager", "标签宽度:" + childWidth + " 行数：" + rowCount + "  剩余宽度：" + currentRowRemainedSpace);
                    //当前行不能容纳一个标签，行数+1,行宽值重置
                    if (currentRowRemainedSpace < childWidth) {
                        rowCount += 1;
                        currentRowRemainedSpace = mWidth - childWidth;
                    } else {
                        //行宽减去child宽度
                        currentRowRemainedSpace -= childWidth;
                    }
                    //行宽减去左右间隙
                    currentRowRemainedSpace -= horizontalSpacing;
                }
                //每一行高度均假设为第一个childView的高度
                int childHeight = getChildAt(0).getMeasuredHeight();
                //计算行间距累加和
                int rowSpace = (rowCount - 1) * verticalSpacing;
                // Three rows of 40 px with vSpacing 20 give 40*3 + 2*20 = 160; padding is not
                // added.
                mHeight = childHeight * rowCount + rowSpace;
                Log.v("LSFlexLayManager", "总高度:" + mHeight + " 行数：" + rowCount + "  标签高度：" + childHeight);

            }
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setAdapter(LSUIAdapter adapter) {
        this.adapter = adapter;
        // Registering as refresher lets the adapter's setItems and refresh rebuild this layout;
        // the first build shows the items the adapter already holds.
        adapter.setRefresher(this);
        layoutItems();
    }
}
