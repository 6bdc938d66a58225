/*
 * Draws a thin vertical line centred in the view with a dot on it at pointY; in point mode the
 * line ends at the dot instead of running the full height. The geometry is cached in fields that
 * onMeasure and the setters recompute, and onDraw only reads them.
 */
package com.jaltabex.user.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.user.R;

public class TrackerLine extends View {
  private int pointRadius = 5;
  private int viewWidth = 10;
  /**
   * Pixel defaults used until onMeasure; viewWidth and viewHeight only grow there and never
   * shrink.
   */
  private int viewHeight = 30;
  private boolean pointMode = false;
  private int lineWidth = 2;
  int centerX = viewWidth/2;
  int pointY = 10;
  int rectLeft = viewWidth/2 -1;
  int rectTop = 0;
  int rectRight = viewWidth/2 +1;
  int rectBottom = viewHeight;

  public TrackerLine(Context context) {
    super(context);
    initPaints();
  }

  public TrackerLine(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public TrackerLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    // Sizes are converted from dp here and replace the pixel defaults set in the field
    // initializers.
    pointRadius = DensityUtils.dpToPx(3.0F);
    pointY = DensityUtils.dpToPx(20.0F);
    lineWidth = DensityUtils.dpToPx(1.0F);
    pointPaint = new Paint();
    pointPaint.setColor(getResources().getColor(R.color.color_red_highlight));

    backgroundPaint = new Paint();
    backgroundPaint.setColor(getResources().getColor(R.color.windows_background_grey));
  }

  public void setPointMode(boolean pointMode) {
    this.pointMode = pointMode;
    rectBottom = pointMode ? pointY : viewHeight;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The line is drawn first and the dot second, so the dot sits on top.
    canvas.drawRect(rectLeft,rectTop ,rectRight,rectBottom,backgroundPaint);
    canvas.drawCircle(centerX,pointY,pointRadius,pointPaint);//画圆
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int w = getMeasuredWidth();
    int h = getMeasuredHeight();
    Log.d("TrackerLine","onMeasure: ");
    // Example: a 40 × 100 px measure with a 3 px line gives centerX 20, rectLeft 19 and rectRight
    // 21, because integer halving rounds 3/2 down to 1.
    if (w > viewWidth) viewWidth = w;
    if (h > viewHeight) viewHeight = h;

    centerX = viewWidth/2;
    rectLeft = viewWidth/2 - lineWidth / 2;
    rectTop = 0;
    rectRight = viewWidth/2 + lineWidth / 2;
    rectBottom = pointMode ? pointY : viewHeight;

  }

  /**
   * Takes pixels, unlike setPointY, which takes dp.
   */
  public void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
    rectLeft = viewWidth/2 - lineWidth / 2;
    rectRight = viewWidth/2 + lineWidth / 2;
    invalidate();
  }


  Paint pointPaint;

  Paint backgroundPaint;


  public void setPointColor(int color) {
    pointPaint.setColor(color);
    invalidate();
  }

  public void setPointY(int pointY) {
    this.pointY = DensityUtils.dpToPx(pointY);
    invalidate();
  }
}
