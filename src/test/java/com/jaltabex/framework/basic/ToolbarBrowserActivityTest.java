/*
 * Opens ToolbarBrowserActivity the way a calling screen does: the test takes the intent its static
 * start records on a plain Activity. It then checks the WebView through ShadowWebView. The first
 * page and each link kept inside get APP_PARAMS appended. A link to the duiba host loads
 * unchanged. An .apk link leaves as an ACTION_VIEW intent. Any other scheme starts nothing and
 * loads nothing.
 */
package com.jaltabex.framework.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, opened the way the settings screen opens its agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarBrowserActivityTest {

    /**
     * The query every kept page must end with. os_version is read from Build.VERSION.RELEASE when
     * the test runs, so it matches the device Robolectric emulates. The other values are the ones
     * this app build reports.
     */
    private static final String APP_PARAMS = "app_device=Android&os_version=" + Build.VERSION.RELEASE
            + "&app_version=1.0.1&version_code=190125&app_key=store";

    private ToolbarBrowserActivity browser;
    private ShadowWebView webView;

    @Before
    public void open() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // The title and URL given here are what the first test expects in tv_title and in the
        // loaded URL.
        ToolbarBrowserActivity.start(settings, "服务协议", "https://m.shop.example/agreement?aid=1");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        browser = Robolectric.buildActivity(ToolbarBrowserActivity.class, intent).setup().get();
        // ShadowWebView records the last loaded URL and the installed WebViewClient. The tests
        // read those instead of watching a real page load.
        webView = shadowOf((WebView) browser.findViewById(R.id.webView));
    }

    @After
    public void stop() {
        ARouter.getInstance().destroy();
    }

    @Test
    public void loadsItsPageWithTheAppsQueryParameters() {
        // This URL already has a query, so the parameters follow an '&'. A link without one gets
        // them after '?', as the privacy link in the next test shows.
        assertEquals("https://m.shop.example/agreement?aid=1&" + APP_PARAMS, webView.getLastLoadedUrl());
        assertEquals("服务协议", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void linksStayInsideWithTheParametersExceptDuibaAndApkFiles() {
        WebView view = browser.findViewById(R.id.webView);
        WebViewClient client = webView.getWebViewClient();

        // true means the activity took the link over and loaded it again itself with the
        // parameters added.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.shop.example/privacy"));
        assertEquals("https://m.shop.example/privacy?" + APP_PARAMS, webView.getLastLoadedUrl());

        // The duiba link is loaded as given, with no parameters added.
        client.shouldOverrideUrlLoading(view, "https://www.duiba.example/mall");
        assertEquals("https://www.duiba.example/mall", webView.getLastLoadedUrl());

        client.shouldOverrideUrlLoading(view, "https://m.shop.example/store.apk");
        // An .apk link is not loaded. It is handed to the system as a view intent carrying the
        // same URL.
        Intent download = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://m.shop.example/store.apk", download.getDataString());

        // A tel: link starts no activity, and the last loaded URL is still the duiba one, so
        // nothing was loaded.
        client.shouldOverrideUrlLoading(view, "tel:10086");
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertEquals("https://www.duiba.example/mall", webView.getLastLoadedUrl());
    }
}
