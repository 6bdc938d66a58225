/*
 * Reports a view's tag when it is a BIEvent, bypassing BIEvent.send and its debug log; other tags
 * are ignored.
 */
package com.jaltabex.framework.bi;

import android.util.Log;
import android.view.View;

public class BIViewTracker {

    public static void reportViewTag(View view) {
        Object tag = view.getTag();
        if (tag instanceof BIEvent) {
            BIReporter.report((BIEvent) tag);
            Log.d("TraceUtil", "onEvent: " + ((BIEvent) tag).funId);
        }
    }
}
