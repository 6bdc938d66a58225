/*
 * Draws a centred search icon and the label "搜索" inside the edit text while it is empty, on top of
 * the normal drawing. onDraw calls drawHint after the superclass has drawn, and drawHint returns
 * early when the field holds any text. The icon is loaded and sized on attach and released on
 * detach; the paint takes its text size and hint colour in the constructors.
 */
package com.jaltabex.goods.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jaltabex.goods.R;

public class SearchEditText extends AppCompatEditText {
    private Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float iconSize;
    private Drawable hintIcon;

    private void drawHint(Canvas canvas) {
        if (getText().toString().length() != 0) return;
        float textWidth = hintPaint.measureText("搜索");
        float textHeight = getTextHeight(hintPaint);
        // Centres the group of icon, 8px gap and text. For example, width 600, iconSize 48 and
        // textWidth 84 give (600 - 48 - 84 - 8) / 2 = 230, so the icon starts at 230 and the text
        // at 286.
        float iconX = (getWidth() - iconSize - textWidth - 8f) / 2f;
        float iconY = (getHeight() - iconSize) / 2f;
        canvas.save();
        // Adding the scroll offsets keeps the hint in the visible area when the view's content is
        // scrolled.
        canvas.translate(iconX + getScrollX(), iconY + getScrollY());
        if (hintIcon != null) {
            hintIcon.draw(canvas);
        }

        // The baseline centres the line height vertically, lifted by the font's bottom metric;
        // iconY is subtracted because the canvas is already shifted down by it.
        canvas.drawText("搜索",
                iconSize + 8f + getScrollX(), (getHeight() - (getHeight() - textHeight) / 2f) +
                        getScrollY() - hintPaint.getFontMetrics().bottom - iconY, hintPaint
        );


        canvas.restore();
    }

    /**
     * Full line height, from the top to the bottom of the font metrics.
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Loads the icon at most once per attach; on failure hintIcon stays null and only the text
        // is drawn.
        if (hintIcon == null) {
            try {
                hintIcon = getContext().getResources().getDrawable(R.drawable.goods_search_hint);
                iconSize = hintIcon.getIntrinsicWidth();
                hintIcon.setBounds(0, 0, (int) iconSize, (int) iconSize);

            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hintIcon != null) {
            // Clears the callback and drops the drawable, so the next attach loads it again.
            hintIcon.setCallback(null);
            hintIcon = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHint(canvas);
    }

    protected SearchEditText() {
        super(null);
    }

    public SearchEditText(Context context) {
        super(context);
        initHintPaint();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHintPaint();
    }

    private void initHintPaint() {
        // Read once at construction, so later changes to the text size or hint colour do not reach
        // the hint paint.
        hintPaint.setTextSize(getTextSize());
        hintPaint.setColor(getCurrentHintTextColor());
    }

}
