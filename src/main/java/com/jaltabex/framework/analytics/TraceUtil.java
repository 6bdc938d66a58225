/*
 * Sends a view's tag through BIReporter when that tag is a BIData, then logs its funId.
 */
package com.jaltabex.framework.analytics;

import android.util.Log;
import android.view.View;

public class TraceUtil {

    public static void trackView(View view) {
        final Object tag = view.getTag();
        if (tag instanceof BIData) {
            BIReporter.report((BIData) tag);
            Log.d("TraceUtil", "onEvent: "+((BIData) tag).funId);
        }

    }
}
