/*
 * A WebView subclass whose three constructors each pass their arguments straight to the matching
 * WebView constructor, adding no behaviour of its own.
 */
package io.rong.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RongWebView extends WebView {
    public RongWebView(Context context) {
        super(context);
    }

    public RongWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RongWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
