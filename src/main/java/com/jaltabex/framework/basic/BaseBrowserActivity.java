package com.jaltabex.framework.basic;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jaltabex.framework.R;

/**
 * Base of the browser screens: shows the subclass's layout, which holds a WebView (id webView)
 * and a loading view (id loadingView), and keeps both for the subclass.
 */
public abstract class BaseBrowserActivity extends BasicActivity {

    protected WebView webView;
    protected View loadingView;

    /**
     * While true, Back leaves the screen instead of stepping back through the page history.
     */
    protected boolean blockGoBack;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        webView = findViewById(R.id.webView);
        loadingView = findViewById(R.id.loadingView);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * A page asks for it with the query parameter blockGoBack=true.
     */
    protected boolean isBlockGoBack(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() && "true".equals(uri.getQueryParameter("blockGoBack"));
    }
}
