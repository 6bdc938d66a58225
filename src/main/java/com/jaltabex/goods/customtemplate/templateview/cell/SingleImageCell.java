/*
 * A vertical cell for Tangram pages with a white background, whose children are built in code. It
 * holds an image with a default size of 140×360 dp and an 8 dp top margin, then a 12 dp title
 * label with a 4 dp top margin, then an 8 dp spacer at the bottom. The one- and two-argument
 * constructors chain into the three-argument one, which builds the children. Binding then fills
 * the image from the imagesrc param. Two static helpers offer null-tolerant text checks and color
 * parsing with a fallback.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.framework.fresco.ImageLoader;

/**
 * 单张图片（包括标题，或着不包括）模块
 */
public class SingleImageCell extends LinearLayout implements ITangramViewLifeCycle {
    private Context context;
    public SimpleDraweeView icon;
    public TextView titleTextView;
    /**
     * Guard that makes initUI add the child views only on its first call.
     */
    private boolean isReady = false;
    /**
     * Field initializers run after super() and before the constructor body, so these pixel sizes
     * are ready when initUI gets them.
     */
    private final int DEFAULT_WIDTH_SIZE = Style.dp2px(140);
    private final int DEFAULT_HEIGHT_SIZE = Style.dp2px(360);

    public SingleImageCell(Context context) {
        this(context, null);
    }

    public SingleImageCell(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SingleImageCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initUI(context, DEFAULT_WIDTH_SIZE, DEFAULT_HEIGHT_SIZE);
    }

    private void initUI(Context context, int w, int h) {
        if (!isReady) {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            setBackgroundColor(Color.WHITE);

            icon = new SimpleDraweeView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image gets a fixed pixel box from the arguments, 140 by 360 dp with the
            // defaults. CENTER_CROP fills that box and trims whatever overflows.
            LayoutParams iconParams = new LayoutParams(w, h);
            iconParams.topMargin = Style.dp2px(8);
            addView(icon, iconParams);

            titleTextView = new TextView(context);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            LayoutParams labelParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = Style.dp2px(4);
            addView(titleTextView, labelParams);

            Space space = new Space(context);
            LayoutParams spaceParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Style.dp2px(8));
            // A full-width 8 dp gap that keeps space below the title.
            addView(space, spaceParams);

            isReady = true;
        }
    }

    public static boolean isEmpty(String text) {
        // null, zero-length text, and the word "null" in any letter case all count as empty, so
        // "NULL" returns true.
        return text == null || text.isEmpty() || "null".equalsIgnoreCase(text);
    }

    public static int parseColor(String text, String defColor) {
        int color;
        try {
            // If text does not parse, the method falls back to defColor. defColor must itself
            // parse, or the fallback throws out of this method.
            color = Color.parseColor(text);
        } catch (Exception e) {
            color = Color.parseColor(defColor);
        }
        return color;
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        titleTextView.setText("TEST");
        String imgUrl = cell.optStringParam("imagesrc");
        // The image is reloaded on each bind because the view may be reused for another cell.
        ImageLoader.loadImageFromUrl(icon, imgUrl);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

}
