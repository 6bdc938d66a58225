/*
 * Refresh header for the SmartRefresh layout that shows one centred 20 dp ImageView drawing a grey
 * ProgressDrawable spinner. Every constructor funnels into init, which builds the view, sets
 * colours and settles the vertical padding that onMeasure later reapplies. The layout drives it
 * through callbacks: onInitialized stores the kernel and requests the background colour,
 * onReleased starts the spinner, onFinish stops and hides it, and onStateChanged shows or hides it
 * per refresh state.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Pull-to-refresh header with the same spinner as CustomClassicsFooter. Its default vertical
 * padding is density.dp2px(20.0F).
 */
public class CustomClassicsHeader extends RelativeLayout implements RefreshHeader {
    /**
     * Holds the spinner drawable rather than an arrow image; its visibility is toggled by onFinish
     * and onStateChanged.
     */
    protected ImageView arrowView;
    protected ProgressDrawable progressDrawable;
    /**
     * Null until onInitialized stores the kernel passed in by the layout.
     */
    protected RefreshKernel refreshKernel;
    protected Integer primaryColor;
    /**
     * Defaults to 0, so onFinish(layout, success) asks for no finish delay.
     */
    protected int finishDelay;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected int backgroundColor = 0;
    /**
     * The literal 20 is never used for layout: every branch of init overwrites both padding fields
     * with pixel values.
     */
    protected int paddingTop = 20;
    protected int paddingBottom = 20;

    //<editor-fold desc="RelativeLayout">
    public CustomClassicsHeader(Context context) {
        super(context);
        // All four constructors call init after super, so the child view and padding exist before
        // the first measure.
        this.init(context);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    @RequiresApi(
            api = Build.VERSION_CODES.LOLLIPOP
    )
    public CustomClassicsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }

    private void init(Context context) {
        DensityUtil density = new DensityUtil();

        LayoutParams arrowLayoutParams = new LayoutParams(density.dp2px(20.0F), density.dp2px(20.0F));
        arrowLayoutParams.addRule(CENTER_IN_PARENT);
        this.arrowView = new ImageView(context);
        // A linear interpolator keeps the fallback rotation in onReleased at a steady speed
        // instead of easing in and out.
        this.arrowView.animate().setInterpolator(new LinearInterpolator());
        this.addView(this.arrowView, arrowLayoutParams);
        this.progressDrawable = new ProgressDrawable();
        this.progressDrawable.setColor(Color.parseColor("#999999"));
        // Both colours start as #f7f7f7. primaryColor is boxed and assigned here, so onInitialized(kernel,
        // ...) can unbox it.
        this.backgroundColor = this.primaryColor = Color.parseColor("#f7f7f7");

        this.arrowView.setImageDrawable(this.progressDrawable);

        // Nonzero XML padding is kept; zero sides become density.dp2px(20.0F). The fields store the
        // result for onMeasure.
        if (this.getPaddingTop() == 0) {
            if (this.getPaddingBottom() == 0) {
                this.setPadding(this.getPaddingLeft(), this.paddingTop = density.dp2px(20.0F), this.getPaddingRight(), this.paddingBottom = density.dp2px(20.0F));
            } else {
                this.setPadding(this.getPaddingLeft(), this.paddingTop = density.dp2px(20.0F), this.getPaddingRight(), this.paddingBottom = this.getPaddingBottom());
            }
        } else if (this.getPaddingBottom() == 0) {
            this.setPadding(this.getPaddingLeft(), this.paddingTop = this.getPaddingTop(), this.getPaddingRight(), this.paddingBottom = density.dp2px(20.0F));
        } else {
            this.paddingTop = this.getPaddingTop();
            this.paddingBottom = this.getPaddingBottom();
        }
    }
    //</editor-fold>

    //<editor-fold desc="RefreshHeader">
    @NonNull
    public View getView() {
        // The header itself is the view the refresh layout adds.
        return this;
    }

    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    /**
     * Colours from the layout are ignored, so primaryColor keeps the value init gave it.
     */
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    /**
     * Pull distance and release progress are not tracked; the spinner reacts only to onReleased,
     * onFinish and onStateChanged.
     */
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }

    /**
     * Stops whichever animation onReleased started: the ProgressDrawable if present, else an
     * Animatable drawable, else the view rotation is reset to 0 at once.
     */
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (this.progressDrawable != null) {
            this.progressDrawable.stop();
        } else {
            Drawable drawable = this.arrowView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            } else {
                this.arrowView.animate().rotation(0.0F).setDuration(0L);
            }
        }

        this.arrowView.setVisibility(GONE);
        // The layout receives finishDelay as the finish delay.
        return this.finishDelay;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With an exact height the padding is dropped so the whole height goes to the spinner;
        // otherwise the padding stored by init is restored, e.g. wrap_content gives 20 dp above
        // and below the 20 dp spinner.
        if (specModeHeight == MeasureSpec.EXACTLY) {
            this.setPadding(this.getPaddingLeft(), 0, this.getPaddingRight(), 0);
        } else {
            this.setPadding(this.getPaddingLeft(), this.paddingTop, this.getPaddingRight(), this.paddingBottom);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        this.refreshKernel = kernel;
        // Two draw requests in a row; init sets both fields to #f7f7f7, so either order yields
        // that colour.
        this.refreshKernel.requestDrawBackground(this.backgroundColor);
        this.refreshKernel.requestDrawBackground(this.primaryColor.intValue());
    }

    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    /**
     * Starts the spinner when the user lets go, using the same three-way fallback that onFinish
     * reverses.
     */
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        if (this.progressDrawable != null) {
            this.progressDrawable.start();
        } else {
            Drawable drawable = this.arrowView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // 36000 degrees over 100000 ms is 100 turns at one turn per second, long enough to
                // outlast a typical refresh until onFinish resets it.
                this.arrowView.animate().rotation(36000.0F).setDuration(100000L);
            }
        }

    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Spinner shown for None, PullDownToRefresh, Refreshing and RefreshReleased, hidden for
        // Loading; any other state leaves visibility as it was.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                this.arrowView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
            case RefreshReleased:
                this.arrowView.setVisibility(View.VISIBLE);
                break;
            case Loading:
                this.arrowView.setVisibility(GONE);
        }

    }

    /**
     * Horizontal drag is declined, so onHorizontalDrag can stay empty.
     */
    public boolean isSupportHorizontalDrag() {
        return false;
    }
    //</editor-fold>


}
