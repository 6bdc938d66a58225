/*
 * An image view that keeps an aspect ratio when it is measured. The ratio comes from setRatio, or
 * from each new drawable's intrinsic size while the priority is low. onMeasure keeps the measured
 * width or height and works out the other side only when the parent doesn't fix that side exactly.
 * While the ratio is NaN, the view measures like a plain SimpleDraweeView.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RatioImageCell extends SimpleDraweeView {

    private static final String TAG = "RatioImageView";

    /**
     * SOURCE retention means only lint checks that setFixBy gets one of the two constants. Nothing
     * is checked at run time.
     */
    @IntDef({FIX_BY_WIDTH, FIX_BY_HEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FixBy {
    }

    @IntDef({PRIORITY_LOW, PRIORITY_HIGH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RatioPriority {
    }

    public static final int FIX_BY_WIDTH = 0;
    public static final int FIX_BY_HEIGHT = 1;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_HIGH = 2;

    /**
     * Whether by width:height or height:width ratio
     * */
    private int mFixBy = FIX_BY_WIDTH;

    /**
     * How to process ratio
     * */
    private int mPriority = PRIORITY_LOW;

    /**
     * The ratio of width to height.
     */
    private float mRatio = Float.NaN;

    public RatioImageCell(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RatioImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RatioImageCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public float getRatio() {
        return mRatio;
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getMeasuredWidth and getMeasuredHeight below hold the
        // parent's result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!Float.isNaN(mRatio)) {
            if (mFixBy == FIX_BY_WIDTH) {

                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                // An EXACTLY height from the parent is kept as it is, so the ratio only applies
                // when the height is flexible.
                if (heightMode != MeasureSpec.EXACTLY) {
                    // Resize view to maintain aspect ratio

                    int width = getMeasuredWidth();
                    int height;
                    if (heightMode == MeasureSpec.AT_MOST) {
                        // Rounds to the nearest pixel. For example, a width of 300 and a ratio of
                        // 1.5 give 200, and an AT_MOST limit of 150 cuts this to 150.
                        height = Math.min(heightSize,
                                (int) (width / mRatio + 0.5f));
                    } else {
                        height = (int) (width / mRatio + 0.5f);
                    }

                    setMeasuredDimension(width, height);
                }
            } else if (mFixBy == FIX_BY_HEIGHT) {
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                if (widthMode != MeasureSpec.EXACTLY) {

                    int height = getMeasuredHeight();
                    int width;
                    if (widthMode == MeasureSpec.AT_MOST) {
                        // For example, a height of 200 and a ratio of 1.5 give 300.5, which is cut
                        // to 300 unless the AT_MOST width is smaller.
                        width = Math.min(widthSize,
                                (int) (height * mRatio + 0.5f));
                    } else {
                        width = (int) (height * mRatio + 0.5f);
                    }

                    setMeasuredDimension(width, height);
                }
            }
        }
    }

    public void setFixBy(@FixBy int by) {
        mFixBy = by;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            int iw = drawable.getIntrinsicWidth();
            int ih = drawable.getIntrinsicHeight();
            // Drawables with no intrinsic height report a value of 0 or less and are skipped,
            // which avoids dividing by zero. A ratio set with PRIORITY_HIGH is never replaced
            // here. An 800x400 drawable gives a ratio of 2.0.
            if (ih > 0 && mPriority == PRIORITY_LOW) {
                setRatio((float) iw / ih);
            }
        }
        super.setImageDrawable(drawable);
    }

    public void setRatio(float ratio) {
        // This resets the priority to low, so a later drawable can replace this ratio.
        setRatio(ratio, PRIORITY_LOW);
    }

    /**
     * No new layout is requested here, so the ratio takes effect at the next measure pass.
     */
    public void setRatio(float ratio,int priority) {
        mRatio = ratio;
        mPriority = priority;
    }
}
