package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): a plain header, one line of
 * text that says what a pull does in the current state.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * Unlike the library's ClassicsHeader, which shows an arrow, a spinner and the last refresh
     * time beside its title, this stub is a single line of fixed English text.
     */
    public ClassicsHeader(Context context) {
        super(context);
        int padding = new DensityUtil().dp2px(20);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        setText("Pull to refresh");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * The header stays shown 300 ms after finishing here, while the library's ClassicsHeader waits
     * 500 ms by default.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        setText(success ? "Refreshed" : "Refresh failed");
        return 300;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                setText("Pull to refresh");
                break;
            case ReleaseToRefresh:
                setText("Release to refresh");
                break;
            case RefreshReleased:
            case Refreshing:
                setText("Refreshing");
                break;
            default:
                break;
        }
    }
}
