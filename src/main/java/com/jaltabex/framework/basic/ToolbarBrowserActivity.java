/*
 * Shows a web page in a screen with its own back button and title. The launching intent's url gets
 * device and app-version query parameters appended and is loaded into the WebView from
 * BaseBrowserActivity. Every link the page follows goes through shouldOverrideUrlLoading, which
 * loads web and file links itself and hands .apk links to another app. readIntent must run before
 * each load, in onCreate and again in onNewIntent, because it sets finalUrl and blockGoBack. The
 * back key walks WebView history unless blockGoBack is set for the current URL, and the page's own
 * title replaces the intent title once the page finishes loading.
 */
package com.jaltabex.framework.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.common.util.AppInfoUtils;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.R;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.analytics.TraceUtil;

public class ToolbarBrowserActivity extends BaseBrowserActivity {
    static final String TAG = ToolbarBrowserActivity.class.getSimpleName();

    /**
     * Never changed in this class; while it stays true, back navigates WebView history first.
     */
    private boolean webHistoryEnabled = true;

    protected String title;
    protected String url;
    /**
     * The start URL with device parameters; loadPage and onNewIntent reload this, not the last
     * followed link held in url.
     */
    protected String finalUrl;
    private int state = -1;
    ImageView backView;
    TextView titleView;

    private static StringBuilder appendDeviceParams(StringBuilder url) {
        if (url.toString().contains("?")) {
            url.append("&app_device=Android");
        } else {
            url.append("?app_device=Android");
        }
        url.append("&os_version=").append(AppInfoUtils.getOsVersion());
        url.append("&app_version=").append(AppInfoUtils.getVersionName(EnvManager.getInstance().getContext()));
        url.append("&version_code=").append(AppInfoUtils.getVersionCode(EnvManager.getInstance().getContext()));
        url.append("&app_key=").append("store");
        return url;
    }

    /**
     * Does nothing for a null context or an empty url; title may be null, in which case the page's
     * own title is shown after loading.
     */
    public static void start(Context context, String title, String url) {
        if (context == null || TextUtils.isEmpty(url))
            return;

        Intent intent = new Intent(context, ToolbarBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Returns null for an empty url, so callers loading the result must check it first; any other
     * url gets the device parameters appended.
     */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url))
            return null;

        StringBuilder sbu = new StringBuilder(url);
        appendDeviceParams(sbu);

        return sbu.toString();
    }

    private void readIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        finalUrl = buildUrl(url);
        // blockGoBack is recomputed for every new URL, here for the start page and in
        // shouldOverrideUrlLoading for each followed link; onBackPressed reads it.
        blockGoBack = isBlockGoBack(finalUrl);

    }

    @Override
    public int getLayoutId() {
        return R.layout.framework_activity_toolbar_browse;
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {

            // Hides the spinner, then replaces title only when the page's title is non-empty and
            // different. For example, intent title "Help" with page title "FAQ" gives "FAQ".
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                String srcTitle = webView.getTitle();
                if (!TextUtils.isEmpty(srcTitle)) {
                    if (!TextUtils.equals(title, srcTitle)) {
                        title = srcTitle;
                        if (!StringUtils.isEmpty(title))
                            setTitle(title);
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Returns true for every URL, so the WebView never follows a link on its own. Http,
            // https and file links are loaded here by hand, and links with any other scheme are
            // dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String reqUrl) {
                if (!TextUtils.isEmpty(reqUrl)) {
                    blockGoBack = isBlockGoBack(reqUrl);

                    Uri uri = Uri.parse(reqUrl);
                    if (reqUrl.startsWith("http://") || reqUrl.startsWith("https://") || reqUrl.startsWith("file://")) {
                        // ".apk" anywhere in the URL, including the query, sends it to another app
                        // through ACTION_VIEW instead of loading it in the WebView.
                        if (reqUrl.contains(".apk") && uri != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // url tracks the last followed link, while finalUrl still holds the
                            // start page.
                            url = reqUrl;
                            // "duiba" pages are loaded without the device parameters
                            view.loadUrl(reqUrl.contains("duiba") ? reqUrl : buildUrl(url));
                        }
                    }
                }

                return true;
            }
        };
    }

    public void loadPage() {
        if (webView == null || TextUtils.isEmpty(finalUrl))
            return;

        webView.loadUrl(finalUrl);
    }

    /**
     * Only RESULT_OK for request code 0 reloads the start page; any other result leaves the
     * current page as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                loadPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Falls back to the normal back behaviour, closing the screen, when there is no history,
        // history is disabled, or the current URL blocks going back.
        if (webView != null && webView.canGoBack() && webHistoryEnabled && !blockGoBack) {
            webView.goBack();

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before loadUrl, because finalUrl is still null until readIntent sets it.
        readIntent();

        backView = (ImageView) findViewById(R.id.backImageView);
        titleView = (TextView) findViewById(R.id.tv_title);
        // Installed before the first load so that page's start and finish callbacks drive the
        // spinner and title.
        webView.setWebViewClient(createWebViewClient());

        if (webView != null)
            webView.loadUrl(finalUrl);

        // Shows the intent title, or nothing; onPageFinished later passes the page's own title to
        // setTitle when it differs.
        titleView.setText(TextUtils.isEmpty(title)?"":title);


        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap as judged by ClickUtils; the click is traced after
                // finish is requested, since finish does not end this method.
                if (ClickUtils.isRepeatedClick())
                    return;
                finish();
                TraceUtil.trackView(v);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Replaces the stored intent first so readIntent reads the new url and title; the same
            // WebView then loads the new page without the activity being recreated.
            setIntent(intent);
            readIntent();

            if (webView != null)
                webView.loadUrl(finalUrl);
        }
    }
}
