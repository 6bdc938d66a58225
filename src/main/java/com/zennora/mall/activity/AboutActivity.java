/*
 * Screen showing the app version and the about page from AppState.aboutUrl in a WebView, with a
 * back button that closes it with a slide to the right.
 */
package com.zennora.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennora.mall.R;
import com.zennora.mall.a.AppInfo;
import com.zennora.mall.a.AppState;
import com.zennora.mall.utils.IntentParser;

/**
 * Describe: 关于
 */

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // BaseActivity reports this name to WKData on resume and pause.
        pageName = "about";
        applyStatusBar();
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(getString(R.string.about_us));

        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button is hidden before leaving, and onBackPressed then finishes the
                // activity.
                findViewById(R.id.back_layout).setVisibility(View.INVISIBLE);
                onBackPressed();
            }
        });
        findViewById(R.id.back_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.menus_layout).setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.version)).setText(getString(R.string.version_name) + AppInfo.versionName);


        WebView webView = (WebView)findViewById(R.id.about_webview);
        // Stops the WebView from offering to save passwords typed into the page.
        webView.getSettings().setSavePassword(false);
        IntentParser.setupWebView(webView);
        webView.loadUrl(AppState.aboutUrl);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing slides in from the left and out to the right, reversing the opening direction.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed explicitly before super.onDestroy; the null check covers a
        // layout without that view.
        WebView webView = (WebView) findViewById(R.id.about_webview);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
