/*
 * A text view whose compound drawables can be given pixel sizes and placement through XML
 * attributes, applied whenever the view's size changes. initAttributes reads eight width and
 * height values and the alignCenter flag once, during construction. onSizeChanged records the new
 * size, gives each present drawable its bounds through setDrawableBounds, and then reapplies all
 * four drawables. A width or height of 0 falls back to the drawable's intrinsic size.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jaltabex.framework.R;

public class DrawableTextView extends AppCompatTextView {

    private int drawableLeftWidth;
    private int drawableTopWidth;
    private int drawableRightWidth;
    private int drawableBottomWidth;

    private int drawableLeftHeight;
    private int drawableTopHeight;
    private int drawableRightHeight;
    private int drawableBottomHeight;

    private boolean alignCenter = true;
    private boolean unusedFlag = false;

    /**
     * Set in onSizeChanged; when alignCenter is false, viewWidth sets the offset of the top
     * drawable.
     */
    private int viewWidth;
    private int viewHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray customAttr = context.obtainStyledAttributes(attrs, R.styleable.framework_DrawableTextView);
        drawableLeftWidth = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableLeftWidth, 0);
        drawableTopWidth = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableTopWidth, 0);
        drawableRightWidth = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableRightWidth, 0);
        drawableBottomWidth = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableBottomWidth, 0);

        drawableLeftHeight = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableLeftHeight, 0);
        drawableTopHeight = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableTopHeight, 0);
        drawableRightHeight = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableRightHeight, 0);
        drawableBottomHeight = customAttr.getDimensionPixelSize(R.styleable.framework_DrawableTextView_framework_drawableBottomHeight, 0);

        // Defaults to true, the same as the field's initial value.
        alignCenter = customAttr.getBoolean(R.styleable.framework_DrawableTextView_framework_isAliganCenter, true);

        customAttr.recycle();
    }

    /**
     * gravityType is the compound-drawable index passed by onSizeChanged: 0 left, 1 top, 2 right,
     * 3 bottom.
     */
    private void setDrawableBounds(Drawable drawable, int gravityType, int width, int height) {
        int left = 0, top = 0, right = 0, bottom = 0;
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }

        switch (gravityType) {
            case 0:
            case 2:
                if (alignCenter) {
                    top = 0;
                } else {
                    // Moves the left and right drawables up towards the first line. With 3 lines
                    // of 20 px, top = -30 + 10 = -20.
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                right = width;
                bottom = top + height;
                break;
            case 1:
                if (alignCenter) {
                    left = 0;
                } else {
                    // Moves the top drawable towards the left edge. A 200 px view and a 40 px
                    // drawable give left = -100 + 20 = -80.
                    left = -viewWidth / 2 + width / 2;
                }
                right = left + width;
                bottom = top + height;
                break;
            // For the bottom drawable, bounds span the configured or intrinsic size.
            case 3:
                right = width;
                bottom = height;
                break;
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {

        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // Stored before the bounds are computed, because setDrawableBounds reads viewWidth.
        viewWidth = newWidth;
        viewHeight = newHeight;

        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];

        if (drawableLeft != null) {
            setDrawableBounds(drawableLeft, 0, drawableLeftWidth, drawableLeftHeight);
        }
        if (drawableTop != null) {
            setDrawableBounds(drawableTop, 1, drawableTopWidth, drawableTopHeight);
        }
        if (drawableRight != null) {
            setDrawableBounds(drawableRight, 2, drawableRightWidth, drawableRightHeight);
        }
        if (drawableBottom != null) {
            setDrawableBounds(drawableBottom, 3, drawableBottomWidth, drawableBottomHeight);
        }
        // setCompoundDrawables keeps the bounds that were just set, unlike the variants that use
        // intrinsic sizes.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
