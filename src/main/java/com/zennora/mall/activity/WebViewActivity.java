/*
 * Hosts the app's main web page in an activity, reusing the first tab's WebView when one exists
 * and otherwise building a new one that loads the first tab URL. A WebViewClient routes payment
 * and phone links to other apps, clears history on reaching the home URL and sets the title and
 * back-button visibility. Static resources are served from a disk cache when fresh; misses are
 * queued in resourceUrls and downloaded by a background task after each page finishes. Location
 * permission is requested at startup, and device details plus coordinates are posted ten seconds
 * later.
 */
package com.zennora.mall.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.json.core.JsonObject;
import com.elbebex.sdk.upgrade.openapi.WKUpgrade;
import com.zennora.mall.Application;
import com.zennora.mall.R;
import com.zennora.mall.config.AppInfo;
import com.zennora.mall.config.AppState;
import com.zennora.mall.web.CustomChromeClient;
import com.zennora.mall.web.TabView;
import com.zennora.mall.javascript.JavaScriptBridge;
import com.zennora.mall.utils.CacheStore;
import com.zennora.mall.utils.CoordinateUtils;
import com.zennora.mall.utils.DeviceInfo;
import com.zennora.mall.utils.ErrorLogger;
import com.zennora.mall.utils.FileUtils;
import com.zennora.mall.utils.HttpUtils;
import com.zennora.mall.utils.IntentParser;
import com.zennora.mall.utils.LocationHelper;
import com.zennora.mall.utils.NetworkUtils;
import com.zennora.mall.utils.StringUtils;
import com.zennora.mall.utils.UrlHashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebViewActivity extends BaseActivity {
    WebView webView = null;
    LinearLayout webViewLayout = null;
    TextView titleView = null;
    RelativeLayout backLayout = null;
    /**
     * Set when a navigation targets the home URL and consumed in doUpdateVisitedHistory, so
     * history is wiped once the home entry is recorded.
     */
    boolean clearHistoryPending = false;
    /**
     * Time of the last back press on the home page, used for the 2000 ms double-press exit window.
     */
    long lastBackPressTime = 0;
    /**
     * Written from shouldInterceptRequest, which WebView calls off the UI thread, and iterated by
     * ResourceDownloadTask on another thread; CopyOnWriteArrayList lets adds happen while an
     * iteration walks its own snapshot.
     */
    List<String> resourceUrls = new CopyOnWriteArrayList<>();

    // 命中未过期的本地缓存则返回缓存文件，未缓存的资源记录下来，页面加载完后再下载
    private WebResourceResponse loadCachedResource(String urlPath) {
        // Returns null on a miss so WebView fetches from the network as usual; a response is
        // returned only for a cached, unexpired entry whose file still opens.
        String lowerUrl = urlPath.toLowerCase();
        // Images match only as a suffix, so "a.png?v=2" is not cached, while .css and .js match
        // anywhere in the URL, so "a.css?v=2" and "data.json" both qualify.
        if (lowerUrl.contains("clouddn.com") || lowerUrl.endsWith(".png") || lowerUrl.endsWith(".jpg") ||
                lowerUrl.endsWith(".jpeg") || lowerUrl.contains(".css") || lowerUrl.contains(".js")) {
            // The key is a hash of the full URL, so URLs differing only in query string get
            // separate entries.
            String urlHash = UrlHashUtils.hash(urlPath);
            String cacheJson = CacheStore.getString(this, urlHash, null);
            if (!StringUtils.isEmpty(cacheJson)) {
                JsonObject state = JsonObject.parse(cacheJson);
                long now = System.currentTimeMillis();
                long expiredTime = state.getLong("expiredTime");
                String mimeType = state.getString("mimeType");
                String localPath = state.getString("localPath");
                // expiredTime is the download time plus the lifetime chosen in
                // ResourceDownloadTask; for example a file saved at T with a 24 h lifetime is
                // served until T + 86,400,000 ms.
                if (expiredTime > now) {
                    FileInputStream fis = null;
                    try {
                        // The open stream is passed to WebView in the response, which reads from
                        // it; a missing file just falls back to the network.
                        fis = new FileInputStream(localPath);
                    } catch (FileNotFoundException e) {
                        ErrorLogger.logException(e);
                        return null;
                    }
                    return new WebResourceResponse(mimeType, "UTF-8", fis);
                } else {
                    // An expired entry is dropped but not queued here; the next request for the
                    // same URL finds no entry and is queued then.
                    FileUtils.delete(new File(localPath));
                    CacheStore.remove(this, urlHash);
                }
            } else {
                // Queued URLs are fetched only after onPageFinished calls startResourceDownload.
                resourceUrls.add(urlPath);
            }
        }
        return null;
    }

    /**
     * Called from onPageFinished; each call starts a new task that walks the whole resourceUrls
     * list.
     */
    private void startResourceDownload() {
        new ResourceDownloadTask().execute();
    }

    /**
     * Creates AppInfo.cachePath with any missing parents before files are written into it.
     */
    private File ensureCacheDir() {
        File cacheDir = new File(AppInfo.cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Ignores its varargs and reads the outer resourceUrls list; returns a status string that
     * onPostExecute only logs.
     */
    private class ResourceDownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... resourceUrls) {
            try {
                File cacheDir = ensureCacheDir();
                String localPath = null;
                String mimeType = null;
                File filepath = cacheDir;
                for (String resourceUrl : WebViewActivity.this.resourceUrls) {
                    String urlHash = UrlHashUtils.hash(resourceUrl);
                    URL url = new URL(resourceUrl);
                    NetworkUtils.init();
                    HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setRequestMethod("GET");
                    urlConn.setConnectTimeout(20000);
                    ErrorLogger.log(urlConn.getHeaderField("Content-Length"));
                    // The file name is the URL hash appended directly to AppInfo.cachePath,
                    // matching the localPath that loadCachedResource later opens.
                    localPath = AppInfo.cachePath + urlHash;
                    filepath = new File(localPath);
                    mimeType = urlConn.getHeaderField("Content-Type");
                    // A file is skipped when it exists and its byte length, as text, equals
                    // Content-Length: a 5120-byte file with header "5120" is kept, while a missing
                    // header (null) never matches, so the file is fetched again.
                    if (!filepath.exists() || !String.valueOf(filepath.length()).equals(urlConn.getHeaderField("Content-Length"))) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.put("mimeType", mimeType);
                        jsonObject.put("localPath", localPath);
                        // Default lifetime is 24 h (86,400,000 ms); only the exact types
                        // "application/x-javascript" and "text/css" get 1 h (3,600,000 ms), so
                        // "text/css; charset=utf-8" keeps 24 h.
                        long cacheExpired = (1000 * 60 * 60 * 24);
                        if ("application/x-javascript".equals(mimeType) || "text/css".equals(mimeType)) {
                            cacheExpired = (1000 * 60 * 60);
                        }
                        jsonObject.put("expiredTime", System.currentTimeMillis() + cacheExpired);
                        InputStream is = null;
                        // Non-200 responses are skipped without writing a file or an entry.
                        if (urlConn.getResponseCode() == 200) {
                            is = urlConn.getInputStream();
                        } else {
                            urlConn.disconnect();
                            continue;
                        }
                        byte[] buffer = new byte[4096];
                        int len = 0;
                        FileOutputStream outStream = null;
                        // The nested finally closes the output file first, then the input stream
                        // and connection even if the first close throws.
                        try {
                            outStream = new FileOutputStream(filepath);
                            while ((len = is.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }
                        } finally {
                            try {
                                if (outStream != null) {
                                    outStream.close();
                                }
                            } finally {
                                is.close();
                                urlConn.disconnect();
                            }
                        }
                        // The cache entry is saved only after the whole body is written, so an
                        // exception mid-copy leaves no entry pointing at a partial file.
                        CacheStore.putString(WebViewActivity.this, urlHash, jsonObject.toJsonString());
                    } else {
                        urlConn.disconnect();
                    }
                }
                // Reports the path of the last file processed; any exception ends the loop,
                // leaving later URLs unfetched until the next run.
                return "图片已保存至：" + filepath.getAbsolutePath();
            } catch (Exception e) {
                return "保存失败！" + e.getLocalizedMessage();
            }

        }

        /**
         * Runs on the UI thread after doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected void showResult(String result) {
            ErrorLogger.log(result);
        }
    }

    /**
     * Expects coordinates as "longitude,latitude", e.g. "0.0,0.0" after a permission denial;
     * element 0 becomes longitude and element 1 latitude. The Handler binds to the calling
     * thread's Looper, so this must be called from a thread that has one; after 10000 ms a new
     * thread does the network post off the UI thread.
     */
    public void uploadDeviceInfo(final String coordinates) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        String[] coordinate = coordinates.split(",");
                        String uid = DeviceInfo.getDeviceId(WebViewActivity.this);
                        String model = Build.MODEL;
                        String brand = Build.BRAND;
                        String product = Build.PRODUCT;
                        String mac = DeviceInfo.getMacAddress(WebViewActivity.this);
                        Point screenSize = DeviceInfo.getScreenSize(WebViewActivity.this);
                        int heightPixels = screenSize.y;
                        int widthPixels = screenSize.x;
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", uid);
                        map.put("brand", brand);
                        map.put("model", model);
                        map.put("product", product);
                        map.put("macAddress", mac);
                        map.put("heightPixels", heightPixels);
                        map.put("widthPixels", widthPixels);
                        map.put("longitude", CoordinateUtils.parseCoordinate(coordinate[0]));
                        map.put("latitude", CoordinateUtils.parseCoordinate(coordinate[1]));

                        HttpUtils.post(AppState.deviceInfoUrl, JsonObject.toJsonString(map));
                    }
                };
                // 启动子线程
                thread.start();
            }
        };
        // 延迟10秒后上报
        new Handler().postDelayed(runnable, 10000);
    }

    /**
     * Request code 1 links this call to the matching case in onRequestPermissionsResult; below API
     * 23 permissions are granted at install time, so the location is read directly.
     */
    public void requestLocation() {
        // 请求定位权限，权限被拒绝时使用经纬度0.0上报
        if (Build.VERSION.SDK_INT >= 23) {
            // 先判断有没有权限
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                uploadDeviceInfo(LocationHelper.getLocation(this));
            }
        } else {
            uploadDeviceInfo(LocationHelper.getLocation(this));
        }
    }

    /**
     * Device info is uploaded exactly once per result: with the real location if every permission
     * was granted, otherwise with zero coordinates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                boolean granted = grantResults.length > 0;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    uploadDeviceInfo(LocationHelper.getLocation(this));
                } else {
                    uploadDeviceInfo("0.0,0.0");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Off the home URL, Back steps back in WebView history; on it, a second press within 2000 ms
     * exits. Presses at 0 and 1500 ms finish the activity, while presses at 0 and 2500 ms show the
     * hint again and restart the window.
     */
    @Override
    public void onBackPressed() {
        if (!IntentParser.isHomeUrl(webView.getUrl())) {
            webView.goBack();
        } else {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
            } else {
                finish();
            }
        }
    }


    /**
     * Layout views must be looked up before the WebView is placed into webViewLayout and the
     * client callbacks touch titleView and backLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init();
        pageName = "webView";
        webViewLayout = (LinearLayout) findViewById(R.id.webViewLayout);
        titleView = (TextView) findViewById(R.id.title_view);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // tabViews may be null or hold a null first slot; either way a fresh WebView is created
        // instead.
        TabView maintabView = null;
        if (Application.instance.tabViews != null) {
            maintabView = Application.instance.tabViews[0];
        }
        if (maintabView != null) {
            maintabView.prepare();
            LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            webViewLayout.removeAllViews();
            if (maintabView.webView != null) {
                // 先从原父布局中移除，才能加入当前布局
                if (maintabView.webView.getParent() != null) {
                    ((ViewGroup) maintabView.webView.getParent()).removeView(maintabView.webView);
                }
            }
            webViewLayout.addView(maintabView.webView, webviewParams);
            webView = maintabView.webView;
            webView.removeJavascriptInterface("WiFikey");
        } else {
            // A fresh view gets the chrome client and shared setup that a reused tab view already
            // has.
            webView = new WebView(this);
            LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            webViewLayout.addView(webView, webviewParams);
            webView.setWebChromeClient(new CustomChromeClient(this, null));
            IntentParser.initWebView(webView);
        }
        JavaScriptBridge jsBridge = new JavaScriptBridge(this, webView);
        webView.addJavascriptInterface(jsBridge, "WiFikey");
        // This client replaces any client the reused view had, so caching and link handling below
        // apply in both branches.
        webView.setWebViewClient(new WebViewClient() {
            String lastUrl = null;
            @Override
            public void onLoadResource(WebView view, String url) {
                ErrorLogger.logWithTag("testclient", url);
                super.onLoadResource(view, url);
            }

            // The default implementation of this overload passes the request URL to the String
            // overload below, so scheme handling runs on every API level.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                ErrorLogger.logWithTag("testclient", view.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Flags history for clearing once the home page is recorded; the flag is set even
                // when the URL is handled below.
                if (IntentParser.isHomeUrl(url)) {
                    clearHistoryPending = true;
                }
                ErrorLogger.logWithTag("testclient", url);
                // Returning true stops WebView loading the URL; without the app installed only a
                // toast is shown.
                if (url.startsWith("weixin://wap/pay")) {
                    if (DeviceInfo.isWeChatInstalled(currentActivity)) {
                        Intent ins = new Intent();
                        ins.setAction(Intent.ACTION_VIEW);
                        ins.setData(Uri.parse(url));
                        currentActivity.startActivity(ins);
                        return true;
                    } else {
                        Toast.makeText(currentActivity, "未安装微信", Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else if (url.startsWith("alipays://platformapi") && DeviceInfo.isAlipayInstalled(currentActivity)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    currentActivity.startActivity(intent);
                    return true; //开启支付宝应用
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    currentActivity.startActivity(intent);
                    return true; //开启电话拨号应用
                } else {
                    lastUrl = url;
                    return false;
                }
            }

            // Used before API 21; both overloads share loadCachedResource.
            @TargetApi(11)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return loadCachedResource(url);
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String urlPath = uri.toString();
                    return loadCachedResource(urlPath);
                }
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ErrorLogger.logWithTag("testclient", url);
                super.onPageStarted(view, url, favicon);
            }

            // The title is shown only if IntentParser accepts it, stopping the loading animation
            // on the view background, then resources queued during this page are downloaded.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (IntentParser.isValidTitle(title)) {
                    titleView.setText(title);
                }
                AnimationDrawable background = (AnimationDrawable) view.getBackground();
                if (background != null) {
                    background.stop();
                }
                startResourceDownload();
            }

            // Back button is hidden on the home URL and shown elsewhere; empty URLs leave it
            // unchanged.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                ErrorLogger.logWithTag("testclient", url);
                super.onPageCommitVisible(view, url);
                if (!StringUtils.isEmpty(url)) {
                    if (IntentParser.isHomeUrl(url)) {
                        backLayout.setVisibility(View.INVISIBLE);
                    } else {
                        backLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                ErrorLogger.logWithTag("testclient", view.getUrl());
                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                ErrorLogger.logWithTag("testclient", view.getUrl());
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                ErrorLogger.logWithTag("testclient", view.getUrl());
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
                ErrorLogger.logWithTag("testclient", view.getUrl());
            }

            // Clearing after the home entry is added leaves home as the only entry, so Back there
            // reaches the double-press exit in onBackPressed.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (clearHistoryPending) {
                    view.clearHistory();
                    clearHistoryPending = false;
                }
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
                super.onReceivedLoginRequest(view, realm, account, args);
                ErrorLogger.logWithTag("testclient", view.getUrl());
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                ErrorLogger.logWithTag("testclient", view.getUrl());
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                ErrorLogger.logWithTag("testclient", view.getUrl());
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                ErrorLogger.logWithTag("testclient", view.getUrl());
            }

            // This legacy callback shows the error page and saves the failed URL in a shared
            // static field for other code to read.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl(AppState.errorPageUrl);
                Application.failingUrl = failingUrl;
                AnimationDrawable background = (AnimationDrawable) view.getBackground();
                if (background != null) {
                    background.stop();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                ErrorLogger.logWithTag("testclient", view.getUrl());
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                AnimationDrawable background = (AnimationDrawable) view.getBackground();
                if (background != null) {
                    background.stop();
                }
            }

            // Cancelling aborts the load on any certificate error; only the loading animation is
            // stopped.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
                errorHandler.cancel();
                AnimationDrawable background = (AnimationDrawable) view.getBackground();
                if (background != null) {
                    background.stop();
                }
            }

        });
        // A reused tab view keeps the page it already has; only a fresh view loads the first tab
        // URL.
        if (maintabView == null) {
            String urlPath = AppState.tabs.get(0).getUrl();
            webView.loadUrl(urlPath);
        }
        requestLocation();
        // A URL carried by the launching intent is loaded after the initial page, replacing it.
        String url = IntentParser.getUrlFromIntent(this, this.getIntent());
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        // Runs the upgrade check on every creation of this activity.
        WKUpgrade.checkUpgrade();
    }
}
