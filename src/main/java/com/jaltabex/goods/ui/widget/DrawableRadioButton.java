/*
 * A radio button that moves its right-hand compound drawable before each draw, shifting it left by
 * half the gap between view width and text width, and vertically either centring it on the text
 * size or, when upHalf is set, lifting it so its bottom sits at half the text size.
 */
package com.jaltabex.goods.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class DrawableRadioButton extends AppCompatRadioButton {

	/**
	 * Read only in onDraw; setUpHalf does not request a redraw.
	 */
	boolean upHalf = false;

	public DrawableRadioButton(Context context) {
		super(context);
	}
	
	public DrawableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public DrawableRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable[] drawables = getCompoundDrawables();// 获取此TextView四周的图片，2为右边
		if (drawables != null) {
			Drawable drawableRight = drawables[2];
			if (drawableRight != null) {
				int textWidth = (int) getPaint().measureText(getText().toString());
				int textSize = (int) getPaint().getTextSize();
				int drawableWidth = drawableRight.getIntrinsicWidth();// 获取右边图片宽度
				int drawableHeight = drawableRight.getIntrinsicHeight();// 获取右边图片高度

				if(upHalf){
					// Example: width 200, text 100, textSize 40, drawable 30 tall gives x from
					// -50, y from -10 to 20.
					drawableRight.setBounds((textWidth - getWidth()) / 2, textSize / 2 - drawableHeight, (textWidth -
					getWidth()) / 2 + drawableWidth, (textSize)/2);
				}else {
					// Centred case with the same numbers gives y from 5 to 35.
					drawableRight.setBounds((textWidth - getWidth()) / 2, (textSize - drawableHeight) / 2, (textWidth -
					getWidth()) / 2 + drawableWidth, (textSize + drawableHeight) / 2);
				}

			}
		}
		
		// Bounds must be set first because the superclass draws the compound drawables with them.
		super.onDraw(canvas);
	}

	public void setUpHalf(boolean upHalf) {
		this.upHalf = upHalf;
	}
}
