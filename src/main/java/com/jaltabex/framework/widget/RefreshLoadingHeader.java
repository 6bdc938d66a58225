/*
 * Serves as a SmartRefreshLayout header that shows a small spinner centered in a RelativeLayout.
 * The layout hands over its kernel through onInitialized and shows or hides the spinner image
 * through onStateChanged. onReleased starts the spinning, and onFinish stops it and hides the
 * image. Vertical padding defaults to 20 dp on each side and is dropped when the height is
 * measured exactly.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshLoadingHeader extends RelativeLayout implements RefreshHeader {
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * Returned by onFinish as the delay before the layout finishes the refresh; 0 means no wait.
     */
    protected int finishDelay = 0;
    protected ImageView loadingImage;
    protected RefreshKernel refreshKernel;
    protected Integer accentColor;
    protected int primaryColor;
    protected com.scwang.smartrefresh.layout.internal.ProgressDrawable spinnerDrawable;
    /**
     * Vertical padding that onMeasure restores when the height is not exact; initView replaces the
     * constructor's 20 px values.
     */
    protected int paddingTopPx;
    protected int paddingBottomPx;

    public RefreshLoadingHeader(Context context) {
        super(context);
        this.paddingTopPx = 20;
        this.paddingBottomPx = 20;
        this.initView(context);
    }

    private void initView(Context context) {
        com.scwang.smartrefresh.layout.util.DensityUtil converter = new com.scwang.smartrefresh.layout.util.DensityUtil();
        // The spinner image is a square of 20 by 20 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(converter.dp2px(20.0F), converter.dp2px(20.0F));
        params.addRule(13);
        this.loadingImage = new ImageView(context);
        this.loadingImage.animate().setInterpolator(new LinearInterpolator());
        this.addView(this.loadingImage, params);
        this.spinnerDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
        this.spinnerDrawable.setColor(Color.parseColor("#999999"));
        // Both colors get the same value, so onInitialized requests the same background twice.
        this.primaryColor = this.accentColor = Color.parseColor("#f7f7f7");
        this.loadingImage.setImageDrawable(this.spinnerDrawable);
        // Each side keeps any padding already set and otherwise gets 20 dp; the chosen values are
        // saved for onMeasure.
        if (this.getPaddingTop() == 0) {
            if (this.getPaddingBottom() == 0) {
                this.setPadding(this.getPaddingLeft(), this.paddingTopPx = converter.dp2px(20.0F), this.getPaddingRight(), this.paddingBottomPx = converter.dp2px(20.0F));
            } else {
                this.setPadding(this.getPaddingLeft(), this.paddingTopPx = converter.dp2px(20.0F), this.getPaddingRight(), this.paddingBottomPx = this.getPaddingBottom());
            }
        } else if (this.getPaddingBottom() == 0) {
            this.setPadding(this.getPaddingLeft(), this.paddingTopPx = this.getPaddingTop(), this.getPaddingRight(), this.paddingBottomPx = converter.dp2px(20.0F));
        } else {
            this.paddingTopPx = this.getPaddingTop();
            this.paddingBottomPx = this.getPaddingBottom();
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        // initView always creates spinnerDrawable, so it is the one started here. The other
        // branches would start an Animatable drawable or rotate the image 36000 degrees over 100
        // s, which is 100 turns at one per second.
        if (this.spinnerDrawable != null) {
            this.spinnerDrawable.start();
        } else {
            Drawable progress = this.loadingImage.getDrawable();
            if (progress instanceof Animatable) {
                Animatable animatable = (Animatable) progress;
                animatable.start();
            } else {
                this.loadingImage.animate().rotation(36000.0F).setDuration(100000L);
            }
        }

    }

    /**
     * Stops whichever animation onReleased started, then hides the image until a pull or the None
     * state shows it again.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (this.spinnerDrawable != null) {
            this.spinnerDrawable.stop();
        } else {
            Drawable progress = this.loadingImage.getDrawable();
            if (progress instanceof Animatable) {
                Animatable animatable = (Animatable) progress;
                animatable.stop();
            } else {
                this.loadingImage.animate().rotation(0.0F).setDuration(0L);
            }
        }
        loadingImage.setVisibility(GONE);
        return this.finishDelay;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    /**
     * The header view handed to the layout is this RelativeLayout itself.
     */
    @Override
    @NonNull
    public View getView() {
        return this;
    }


    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int extendHeight) {
        this.refreshKernel = refreshKernel;
        this.refreshKernel.requestDrawBackground(this.primaryColor);
        this.refreshKernel.requestDrawBackground(this.accentColor.intValue());
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    /**
     * Horizontal drag is reported as unsupported, and onHorizontalDrag, onPulling and onReleasing
     * do nothing.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is read from the height spec: an exact height removes the vertical padding, and
        // any other mode restores the saved values.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            this.setPadding(this.getPaddingLeft(), 0, this.getPaddingRight(), 0);
        } else {
            this.setPadding(this.getPaddingLeft(), this.paddingTopPx, this.getPaddingRight(), this.paddingBottomPx);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The pulling, refreshing and released states show the spinner, and the load-more Loading
        // state hides it. None shows it again after onFinish hid it, and other states leave it as
        // it is.
        switch (newState) {
            case PullDownToRefresh:
            case Refreshing:
            case RefreshReleased:
                this.loadingImage.setVisibility(View.VISIBLE);
                break;
            case Loading:
                this.loadingImage.setVisibility(View.GONE);
                break;
            case None:
                loadingImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
}
