/*
 * Base for the app's screens. It keeps the most recently created one in a static field, reports
 * page start and end to WKData in onResume and onPause using the pageName each subclass sets, and
 * offers a black status bar helper.
 */
package com.zennora.mall.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.widget.TextView;

import com.zennora.mall.utils.IntentParser;
import com.zennora.openapi.data.WKData;

/**
 * Describe: Activity基类
 */

public class BaseActivity extends Activity {
    public static BaseActivity instance;
    protected TextView titleView;
    protected Handler handler = new Handler();
    protected String title;
    protected String pageName;

    protected void applyStatusBar() {
        IntentParser.setStatusBarColor(this, Color.rgb(0, 0, 0));
    }
    static {
        // Runs once when the class loads and enables vector drawables from resources for every
        // subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onPause() {
        // Page end is reported before super.onPause, and page start after super.onResume, so each
        // visit is bracketed by the activity's own lifecycle.
        WKData.onPageEnd(pageName);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WKData.onPageStart(pageName);
    }


}
