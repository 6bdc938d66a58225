/*
 * Load-more footer for a SmartRefreshLayout. It shows a centred spinning progress drawable while
 * loading and a centred text line when no more data remains. The refresh layout drives it through
 * the RefreshFooter callbacks: onInitialized stores the kernel and requests the background colour,
 * onStateChanged and onStartAnimator show and start the spinner, and onFinish stops and hides it.
 * The noMoreData flag, set by setLoadMoreFinished, keeps onStartAnimator and onStateChanged from
 * showing the spinner. setNoMoreData separately shows or hides the text view. Every constructor
 * calls initView, which builds both child views in code.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 经典加载底部
 */
public class CustomClassicsFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Static and mutable, so a change affects every footer the next time setNoMoreData(true) runs.
     */
    public static String noMoreDataText = "没有更多数据了";

    //region 变量
    protected boolean noMoreData;
    protected ImageView loadingView;
    protected TextView noMoreDataView;
    /**
     * onFinish returns this value as its delay. Nothing in this class changes it, so onFinish
     * returns 0 unless it is set from outside.
     */
    protected int finishDuration = 0;
    /**
     * Boxed, and onInitialized(kernel, ...) unboxes it. initView always assigns it, so it is non-null once
     * construction finishes.
     */
    protected Integer primaryColor;
    protected RefreshKernel refreshKernel;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * initView always overwrites this initial 10, and paddingBottom, with the padding actually
     * applied.
     */
    protected int paddingTop = 10;
    protected int paddingBottom = 10;
    //endregion
    protected  int backgroundColor;

    /**
     * When this is non-null it takes priority over the Animatable and rotation paths in
     * onStartAnimator and onFinish. initView always sets it, so those paths run only if it is
     * later set to null.
     */
    protected com.scwang.smartrefresh.layout.internal.ProgressDrawable progressDrawable;

    //region 构造方法
    public CustomClassicsFooter(Context context) {
        super(context);
        this.initView(context);
    }
    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }
    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomClassicsFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }
    //endregion


    private void initView(final Context context) {
        com.scwang.smartrefresh.layout.util.DensityUtil converter = new com.scwang.smartrefresh.layout.util.DensityUtil();
        noMoreDataView = new TextView(context);
        noMoreDataView.setId(android.R.id.widget_frame);
        noMoreDataView.setTextColor(0xff666666);
        noMoreDataView.setTextSize(16);
        LayoutParams nlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(noMoreDataView, nlayoutParams);
        // Starts hidden; only setNoMoreData(true) makes it visible.
        noMoreDataView.setVisibility(View.GONE);

        // The loading image is a square, 20 per side after converter.dp2px.
        LayoutParams llayoutParams = new LayoutParams(converter.dp2px(20), converter.dp2px(20));
        llayoutParams.addRule(CENTER_IN_PARENT);
        loadingView = new ImageView(context);
        // A linear interpolator keeps the fallback rotation in onStartAnimator turning at a
        // constant speed.
        loadingView.animate().setInterpolator(new LinearInterpolator());

        addView(loadingView, llayoutParams);
        progressDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
        progressDrawable.setColor(Color.parseColor("#999999"));
        // Both fields get the same light grey, so the two background requests in onInitialized
        // pass the same colour.
        backgroundColor = primaryColor = Color.parseColor("#f7f7f7");
        loadingView.setImageDrawable(progressDrawable);

        // Padding that is zero on a side is replaced by converter.dp2px(5). Non-zero padding from XML
        // or a style is kept. The fields always end up equal to the padding in effect.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), paddingTop = converter.dp2px(5), getPaddingRight(), paddingBottom = converter.dp2px(5));
            } else {
                setPadding(getPaddingLeft(), paddingTop = converter.dp2px(5), getPaddingRight(), paddingBottom = getPaddingBottom());
            }
        } else {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), paddingTop = getPaddingTop(), getPaddingRight(), paddingBottom = converter.dp2px(5));
            } else {
                paddingTop = getPaddingTop();
                paddingBottom = getPaddingBottom();
            }
        }
    }

    //region 实现 RefreshFooter
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    /**
     * Empty, so theme colours pushed by the refresh layout leave the footer's colours unchanged.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * 保存刷新内核，并设置背景色和主题色
     * @param kernel 刷新内核
     * @param height 高度
     * @param maxDragHeight 最大拖动高度
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        refreshKernel.requestDrawBackground(backgroundColor);
        refreshKernel.requestDrawBackground(primaryColor.intValue());
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {}

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {}

    /**
     * 开始加载动画
     * @param layout 刷新布局
     * @param height 高度
     * @param extendHeight 延长高度
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // While noMoreData is set nothing starts, and the spinner stays as it was.
        if (!noMoreData) {
            loadingView.setVisibility(VISIBLE);
            if (progressDrawable != null) {
                progressDrawable.start();
            } else {
                Drawable drawable = loadingView.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                } else {
                    // This fallback turns 36000 degrees over 100000 ms, which is 100 turns at one
                    // turn per 1000 ms.
                    loadingView.animate().rotation(36000).setDuration(100000);
                }
            }
        }
    }

    /**
     * 停止加载动画并隐藏
     *
     * @param layout        刷新布局
     * @param success       是否成功
     * @return  延迟时长
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops whichever animation onStartAnimator(...) started, then hides the spinner.
        if (progressDrawable != null) {
            progressDrawable.stop();
        } else {
            final Drawable drawable = loadingView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            } else {
                // A zero duration snaps the rotation back to 0 at once.
                loadingView.animate().rotation(0).setDuration(0);
            }
        }
        loadingView.setVisibility(GONE);

        // The result does not depend on success.
        return finishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not listed below leaves the spinner's visibility as it was.
        if (!noMoreData) {
            switch (newState) {
                case None:
                case PullUpToLoad:
                case Loading:
                case LoadReleased:
                case ReleaseToLoad:
                    loadingView.setVisibility(VISIBLE);
                    break;
                case Refreshing:
                    loadingView.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 设置是否没有更多数据，状态改变时停止并隐藏加载动画
     *
     * @param noMoreData 是否没有更多数据
     */
    @Override
    public boolean setLoadMoreFinished(boolean noMoreData) {
        // Only a change of value stops and hides the spinner. Passing the current value does
        // nothing, and the method returns true in both cases.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;

            if (progressDrawable != null) {
                progressDrawable.stop();
            } else {
                loadingView.animate().rotation(0).setDuration(0);
            }
            loadingView.setVisibility(GONE);
        }
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, which is why onHorizontalDrag has no body.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    //endregion

    public void setNoMoreData(boolean hasNoMoreData) {
        // This is independent of the noMoreData flag. It only shows or hides the text, and reads
        // noMoreDataText at the time of the call.
        if (hasNoMoreData) {
            noMoreDataView.setVisibility(VISIBLE);
            noMoreDataView.setText(noMoreDataText);
        } else {
            noMoreDataView.setVisibility(GONE);
        }

    }
}
