/*
 * Screen that loads the URL from the "url" extra in a static WebView, with a JavaScript bridge
 * named "WiFikey" and a progress bar chrome client. Its WebViewClient sends WeChat pay, Alipay and
 * tel links to external apps, records visited page URLs in history, runs IntentParser.parse at
 * each load step and injects the onPageFinished script. Back walks WebView history before leaving.
 * onDestroy clears and destroys the view and nulls the static field, and current lets the client
 * parse against the open activity.
 */
package com.zennora.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennora.mall.Application;
import com.zennora.mall.R;
import com.zennora.mall.a.AppState;
import com.zennora.mall.b.ResultHost;
import com.zennora.mall.c.CustomChromeClient;
import com.zennora.mall.c.WebClient;
import com.zennora.mall.javascript.JavaScriptBridge;
import com.zennora.mall.utils.DeviceInfo;
import com.zennora.mall.utils.IntentParser;

import java.util.Stack;

/**
 * Describe: 在当前页打开的页面
 */

public class SecondActivity extends BaseActivity implements ResultHost {

    BaseActivity activity;
    /**
     * Set in onCreate and cleared when the activity leaves or is destroyed.
     */
    public static SecondActivity current;
    /**
     * Page URLs seen during loading, each added once; onBackPressed pops one per step back.
     */
    Stack<String> history = new Stack<>();
    String url;
    LinearLayout webViewLayout;
    /**
     * Static, so it is detached from any previous parent before being added to this layout.
     */
    static WebView webView;
    /**
     * Only written by onBackPressed with the URL popped from history.
     */
    String lastUrl = "";
    /**
     * Per instance, so each new SecondActivity builds a fresh WebView and replaces the static one.
     */
    boolean webViewCreated = false;
    /**
     * While true, the next history update clears WebView history so the first loaded page has
     * nothing behind it.
     */
    boolean firstLoad = true;

    private void initWebView() {

        // Built with the application context; the bridge and chrome client still get the activity.
        webView = new WebView(Application.instance);

        // Looked up on the activity, so initWebView must run after setContentView.
        ProgressBar pBar = (ProgressBar) activity.findViewById(R.id.progressBar1);
        JavaScriptBridge obj = new JavaScriptBridge(activity, webView);
        webView.addJavascriptInterface(obj, "WiFikey");

        webView.setWebChromeClient(new CustomChromeClient(activity, pBar));
        IntentParser.setupBridgeWebView(webView);
        webView.setWebViewClient(new WebClient(this) {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                if (firstLoad) {
                    firstLoad = false;
                    webView.clearHistory();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                // Without WeChat a toast is shown and the rest is skipped, including the history
                // record; with WeChat it falls through.
                if (url.startsWith("weixin://wap/pay")) {
                    if(!DeviceInfo.isWeChatInstalled(activity)){
                        Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
                        return;
                    }
                }


                String lastUrl = view.getUrl();
                // A trailing "?" is trimmed so "page?" compares equal to "page" against homeUrl.
                if (lastUrl != null && lastUrl.endsWith("?")) {
                    lastUrl = lastUrl.substring(0, lastUrl.length() - 1);
                }
                // Resources loaded while on the home page are neither parsed nor recorded.
                if (lastUrl != null && lastUrl.equals(AppState.homeUrl)) {
                    return;
                }

                Log.i("onLoadResource", SecondActivity.this.getClass() + "\t" + lastUrl + "\t" + url);
                IntentParser.parse(SecondActivity.current, view);
                // Stack.search returns -1 when the URL is absent, so each URL enters history once.
                if (lastUrl != null && history.search(lastUrl) == -1) {
                    history.add(lastUrl);
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                IntentParser.parse(SecondActivity.current, view);

                if (AppState.injectScripts.containsKey("onPageFinished")) {
                    // The script is posted to the view's queue and run as a javascript: URL after
                    // every finished page.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl("javascript:" + AppState.injectScripts.get("onPageFinished"));
                        }
                    });
                }

                // Stops the background animation when the background is an AnimationDrawable that
                // exists.
                AnimationDrawable rocketAnimation = (AnimationDrawable) view.getBackground();
                if (rocketAnimation != null) {
                    rocketAnimation.stop();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                IntentParser.parse(SecondActivity.current, view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WeChat pay links are always consumed, opened externally or answered with a
                // toast. Alipay links are consumed only when Alipay is installed, otherwise they
                // fall through and the WebView loads them.
                if (url.startsWith("weixin://wap/pay")) {
                    if(DeviceInfo.isWeChatInstalled(activity)){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    } else {
                        Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else if(url.startsWith("alipays://platformapi")
                        && DeviceInfo.isAlipayInstalled(activity)){
                    Intent alipayintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(alipayintent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(dialIntent);
                    return true;
                }
                IntentParser.parse(SecondActivity.current, view);
                // false lets the WebView load the URL itself after parsing.
                return false;
            }


        });

        // Starts history empty for the new view.
        while (!history.isEmpty()) {
            history.pop();
        }
    }

    @Override
    public void setTitle(String title) {
        // The title is always stored; the text view is updated on the handler only once titleView
        // exists.
        this.title = title;
        if (titleView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(SecondActivity.this.title);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Each press steps back one page and pops one history entry while the WebView can go back.
        // Only then does it finish, detach the shared view and clear current.
        if (webView.canGoBack()) {
            if (!history.isEmpty()) {
                lastUrl = history.pop();
            }
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            current = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        activity = this;
        pageName = "second";
        current = this;
        applyStatusBar();
        titleView = (TextView) findViewById(R.id.title_view);
        findViewById(R.id.back_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webViewLayout = (LinearLayout) findViewById(R.id.webView_layout);


        setTitle("");
        url = getIntent().getStringExtra("url");
        // initWebView must run before the static view is used below.
        if (!webViewCreated) {
            initWebView();
            webViewCreated = true;
        }
        // A View can have only one parent, and addView throws IllegalStateException if it is still
        // attached elsewhere.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webViewLayout.addView(webView, webParams);

        // Reset with clearHistory so the page loaded next becomes the bottom of the back stack.
        firstLoad = true;
        webView.clearHistory();
        webView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Walks back to the oldest page before loading about:blank, detaching and destroying,
            // then nulls the static field so the next onCreate builds a new one.
            while (webView.canGoBack()) {
                webView.goBack();
            }
            firstLoad = true;
            webView.clearHistory();
            webView.loadUrl("about:blank");
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        current = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
