package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): dp to pixels with the
 * screen's density.
 */
public class DensityUtil {

    private final float density = Resources.getSystem().getDisplayMetrics().density;

    public int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
