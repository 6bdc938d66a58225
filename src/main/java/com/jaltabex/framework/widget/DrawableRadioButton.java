/*
 * A radio button that repositions its right compound drawable before each draw, so the drawable
 * sits relative to the text instead of at the view's right edge. onDraw recomputes the bounds
 * every time from the measured text width and the text size. setUpHalf chooses between centring
 * the drawable on half the text size and placing it just above that point.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class DrawableRadioButton extends AppCompatRadioButton {

    boolean upHalf = false;

    public DrawableRadioButton(Context context) {
        super(context);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (null != drawables) {
            Drawable drawableRight = drawables[2];
            if (drawableRight != null) {
                // 获取文字的宽度
                String textStr = getText().toString();
                int drawablePadding = 0;
                int drawableWidth = 0;
                int drawableHeight = 0;

                float bodyTextLen = getPaint().measureText(textStr);
                int height = (int) getPaint().getTextSize();
                drawablePadding = (int) bodyTextLen;
                drawableWidth = drawableRight.getIntrinsicWidth();
                drawableHeight = drawableRight.getIntrinsicHeight();
                if (upHalf) {
                    // Example: text 100 px wide in a 300 px view gives left = (100 - 300) / 2 =
                    // -100. With a 40 px text size and a 24 px drawable, top is 20 - 24 = -4 and
                    // bottom is 20.
                    drawableRight.setBounds((drawablePadding - getWidth()) / 2, height / 2 - drawableHeight,
                            (drawablePadding - getWidth()) / 2 + drawableWidth, height / 2);
                } else {
                    // Centred on half the text size: a 40 px text size and a 24 px drawable give
                    // top 8 and bottom 32.
                    drawableRight.setBounds((drawablePadding - getWidth()) / 2, (height - drawableHeight) / 2,
                            (drawablePadding - getWidth()) / 2 + drawableWidth, (height + drawableHeight) / 2);

                }

            }
        }

        // super.onDraw runs after setBounds, so the new bounds are the ones drawn.
        super.onDraw(canvas);


    }

    public void setUpHalf(boolean upHalf) {
        this.upHalf = upHalf;
    }
}
