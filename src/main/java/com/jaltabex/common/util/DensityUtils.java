package com.jaltabex.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int getScreenWidth() {
        // Reads system display metrics, not those of a particular Activity.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        return width;
    }

    /** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 is 27.5, and
        // 27.5 + 0.5 gives 28px.
        return (int) (scale * dpValue + 0.5);
    }

    public static Point getScreenSize() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Height in px of the system status bar, read from the platform dimension; 0 when the platform
     * has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
