/*
 * Hosts a web page in a fragment and keeps the title, back button, menu button, action bar and
 * bottom bar in step with the page's back history. initViews moves the tab task's shared WebView
 * into this layout. onStart then runs initWebView once per instance, which installs the JavaScript
 * bridge and a WebViewClient, clears history, loads url and starts one static polling thread. That
 * thread posts refreshNavigation for the activity's current fragment every 60 ms. The history
 * stack records URLs seen in onLoadResource. On a screen whose current fragment is not
 * IndexFragment or MineFragment, a newly seen URL other than url is opened in SecondActivity
 * instead.
 */
package com.zennora.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennora.mall.R;
import com.zennora.mall.config.ApiConstants;
import com.zennora.mall.activity.AboutActivity;
import com.zennora.mall.activity.BaseActivity;
import com.zennora.mall.activity.SecondActivity;
import com.zennora.mall.activity.TabbarActivity;
import com.zennora.mall.callback.TitleAware;
import com.zennora.mall.web.FragmentWebViewClient;
import com.zennora.mall.web.ProgressChromeClient;
import com.zennora.mall.web.TabFragmentTask;
import com.zennora.mall.javascript.JavaScriptBridge;
import com.zennora.mall.utils.ActivityNavigator;
import com.zennora.mall.utils.AppInstallUtils;
import com.zennora.mall.utils.DensityUtils;
import com.zennora.mall.utils.ImageUtils;
import com.zennora.mall.utils.StringUtils;

import java.util.Stack;

public abstract class BaseFragment extends Fragment implements TitleAware {
    /**
     * Same object as tab.webView when a tab task exists; otherwise initWebView creates it.
     */
    public WebView webView;
    protected LinearLayout webViewLayout;

    public String url;

    public String title;
    public TextView titleView;

    protected Handler handler = new Handler();

    /**
     * Per-tab task whose WebView is reused by every fragment built for that tab; when null, the
     * fragment makes its own WebView.
     */
    protected TabFragmentTask tab;

    /**
     * When non-empty at the end of initWebView, it is opened in SecondActivity and then reset to
     * "".
     */
    public String pendingUrl;

    BaseActivity activity;
    /**
     * URLs this fragment has already handled; onLoadResource pushes only URLs that history.search
     * cannot find.
     */
    public Stack<String> history = new Stack<>();

    /**
     * One URL that onLoadResource must skip a single time; matching it resets this to "".
     */
    String ignoredUrl = "";

    /**
     * Set by reloadUrl before a WebView exists, so initWebView loads url even when a tab task
     * already holds a page.
     */
    public boolean pendingLoad = false;

    /**
     * Makes onStart run initWebView only once per fragment instance.
     */
    boolean started = false;

    RelativeLayout backLayout;
    RelativeLayout menusLayout;
    LinearLayout actionBarLayout;

    /**
     * Static, so there is at most one polling thread across all fragments; startRefreshThread
     * creates one only while this is null.
     */
    private static Thread refreshThread;

    /**
     * Limits nudgeWebView to the first initWebView.
     */
    private boolean initialized = false;

    /**
     * Looks the action bar up in the activity once and caches it; returns null until initWebView
     * has set activity.
     */
    private LinearLayout getActionBarLayout() {
        if (activity != null) {
            if (actionBarLayout == null) {
                actionBarLayout = (LinearLayout) activity.findViewById(R.id.actionbar_layout);
            }
        }
        return actionBarLayout;
    }

    /**
     * The load is posted to the WebView, so callers need not be on the main thread.
     */
    public void reloadUrl() {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        } else {
            pendingLoad = true;
        }
    }

    /**
     * Precondition: when tab is set, the layout must contain webViewLayout, because the shared
     * WebView is placed there.
     */
    public void initViews(View rootView) {
        backLayout = (RelativeLayout) rootView.findViewById(R.id.back_layout);
        menusLayout = (RelativeLayout) rootView.findViewById(R.id.menus_layout);
        titleView = (TextView) rootView.findViewById(R.id.title_view);

        webViewLayout = (LinearLayout) rootView.findViewById(R.id.webViewLayout);

        if (tab != null) {
            tab.prepare();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            webViewLayout.removeAllViews();

            // A View can have only one parent, so addView would throw while the WebView is still
            // attached to an earlier fragment's layout.
            if (tab.webView.getParent() != null) {
                ((ViewGroup)tab.webView.getParent()).removeView(tab.webView);
            }

            webViewLayout.addView(tab.webView, params);

            // Marks the page the WebView already shows as seen; initWebView later clears this
            // entry.
            history.push(tab.webView.getUrl());
            webView = tab.webView;
        }

        updateTitle();
    }

    /**
     * Stores the title at once and posts only the text change through handler. When titleView is
     * still null, updateTitle in initViews applies it later.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        if (null != titleView) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(BaseFragment.this.title);
                }
            });
        }
    }

    /**
     * Shows or hides the bar by its height, 56 dp converted to pixels or 0, rather than by
     * visibility. Does nothing until activity is set.
     */
    public void setActionBarVisible(boolean visible) {
        actionBarLayout = getActionBarLayout();

        if (actionBarLayout != null) {

            ViewGroup.LayoutParams params = actionBarLayout.getLayoutParams();
            int height = 0;
            if (visible) {
                height = DensityUtils.dpToPx(activity, 56);
            }

            params.height = height;
            actionBarLayout.setLayoutParams(params);
        }
    }

    /**
     * Only the two root tabs get a back button. Example: MineFragment on its start page, where
     * canGoBack is false: action bar shown, back hidden, menus shown. IndexFragment in the same
     * state: action bar, back and menus all hidden. Once either can go back, back shows and menus
     * hide. Every other fragment only hides its menus.
     */
    public void refreshNavigation() {
        if (this instanceof MineFragment || this instanceof IndexFragment) {
            if (webView == null) {
                return;
            }

            if (this instanceof IndexFragment) {
                if (webView.canGoBack()) {
                    setActionBarVisible(true);
                    ((TabbarActivity)activity).setBottomBarVisible(true);
                } else {
                    setActionBarVisible(false);
                }
            }

            boolean isMine = this instanceof MineFragment;
            if (isMine) {
                setActionBarVisible(true);
            }

            if (!webView.canGoBack()) {
                setBackVisible(false);
                setMenusVisible(isMine);
            } else {
                setBackVisible(true);
                setMenusVisible(false);
            }
        } else {
            setMenusVisible(false);
        }
    }

    /**
     * Ignored for fragments other than the two root tabs and before activity is set. INVISIBLE
     * keeps the button's space, so the title does not shift.
     */
    public void setBackVisible(boolean visible) {
        if (!(this instanceof MineFragment || this instanceof IndexFragment) ||
                activity == null) {
            return;
        }

        int visibilty = RelativeLayout.INVISIBLE;

        if (visible) {
            visibilty = RelativeLayout.VISIBLE;
        }

        backLayout.setVisibility(visibilty);

        // A visible back button routes clicks to the activity's back handling and hides a
        // TabbarActivity's bottom bar; hiding it does the reverse.
        if (visible) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });

            if (!(activity instanceof TabbarActivity)) {
                return;
            }

            ((TabbarActivity)activity).setBottomBarVisible(false);
        } else {
            backLayout.setOnClickListener(null);

            if (!(activity instanceof TabbarActivity)) {
                return;
            }

            ((TabbarActivity)activity).setBottomBarVisible(true);
        }
    }

    /**
     * Requires webView. For tabs other than MineFragment, it moves the newest history entry into
     * ignoredUrl, so reloading that page does not push it again or reopen SecondActivity. It then
     * steps back once if the WebView has left url.
     */
    public void resumeWebView() {
        webView.onResume();

        if (!(this instanceof MineFragment)) {
            if (!history.isEmpty()) {
                ignoredUrl = history.pop();
            }

            String aNullString = webView.getUrl();
            if (webView.canGoBack() && !aNullString.equals(url)) {
                webView.goBack();
            }
        }

        updateTitle();
        refreshNavigation();
    }

    /**
     * Returns before activity is set; a visible menu button opens AboutActivity.
     */
    public void setMenusVisible(boolean visible) {
        if (activity == null) {
            return;
        }

        if (visible) {
            menusLayout.setVisibility(RelativeLayout.VISIBLE);
            menusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.start(activity, AboutActivity.class);
                }
            });
        } else {
            menusLayout.setVisibility(RelativeLayout.INVISIBLE);
            menusLayout.setOnClickListener(null);
        }
    }

    /**
     * Sets activity, which many other methods wait for. A tab task's WebView keeps the chrome
     * client and settings it already has.
     */
    protected void initWebView() {
        activity = (BaseActivity)getActivity();

        if (tab != null) {
            webView = tab.webView;
            // Drops any bridge added under this name earlier, so the one bound to this activity
            // replaces it.
            webView.removeJavascriptInterface("WiFikey");
        } else {
            webView = new WebView(activity);

            LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            webViewLayout.addView(webView, webViewParams);

            ProgressBar pb = (ProgressBar) activity.findViewById(R.id.progressBar1);

            webView.setWebChromeClient(new ProgressChromeClient(activity, pb));
            ImageUtils.setupWebView(webView);
        }

        JavaScriptBridge bridge = new JavaScriptBridge(activity, webView);
        webView.addJavascriptInterface(bridge, "WiFikey");

        webView.setWebViewClient(new FragmentWebViewClient(this) {
            @Override
            public void onLoadResource(final WebView webView, String url) {
                // A pay link whose app is not installed shows a toast and stops here, skipping the
                // super call.
                if (url != null && url.startsWith("weixin://wap/pay")) {
                    if (!AppInstallUtils.isWeChatInstalled(activity)) {
                        Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Drops one trailing "?", so ".../list?" and ".../list" count as the same page in
                // history and against url.
                String aUrl = webView.getUrl();
                if (aUrl != null && aUrl.endsWith("?")) {
                    aUrl = aUrl.substring(0, aUrl.length() - 1);
                }

                Log.i("onLoadResource", BaseFragment.this.getClass() + "\t" + aUrl + "\t" + url);

                // This URL is never recorded and never opens a new screen.
                if (aUrl != null && aUrl.equals(ApiConstants.excludedUrl)) {
                    return;
                }

                // A URL seen for the first time refreshes the navigation, is recorded and gets
                // page processing; then the code decides whether it stays here.
                if (aUrl != null && history.search(aUrl) == -1) {
                    if (ignoredUrl.equals(aUrl)) {
                        ignoredUrl = "";
                        return;
                    }

                    refreshNavigation();
                    history.push(aUrl);

                    ImageUtils.processPage(BaseFragment.this, webView);

                    // True only when the activity's current fragment is IndexFragment or
                    // MineFragment; only then can a new URL stay in this WebView.
                    boolean fromTabbar = false;
                    if (activity instanceof TabbarActivity) {
                        TabbarActivity t = (TabbarActivity) activity;
                        fromTabbar = t.currentFragment instanceof MineFragment ||
                                t.currentFragment instanceof IndexFragment;
                    }

                    // Pages opened from a non-root tab are shown in a new screen
                    if (!aUrl.equals(BaseFragment.this.url) && !fromTabbar) {
                        // Pauses this WebView while SecondActivity shows the page, and returns
                        // without calling super.
                        webView.onPause();
                        ActivityNavigator.startWithUrl(activity, SecondActivity.class, aUrl);
                        return;
                    }
                }

                Log.e("uurl", url);
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // Injects the script stored under "onPageFinished" as a javascript: URL after each
                // page load. Posting runs it after this callback returns.
                if (ApiConstants.pageScripts.containsKey("onPageFinished")) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl("javascript:" + ApiConstants.pageScripts.get("onPageFinished"));
                        }
                    });
                }

                // The WebView's background must be null or an AnimationDrawable for this cast; any
                // animation stops when the page is done.
                AnimationDrawable background = (AnimationDrawable) view.getBackground();
                if (background != null) {
                    background.stop();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay")) {
                    if (AppInstallUtils.isWeChatInstalled(activity)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    } else {
                        Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else if (url.startsWith("alipays://platformapi") && AppInstallUtils.isAlipayInstalled(activity)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }

                // Other URLs are processed and left for the WebView to load.
                ImageUtils.processPage(BaseFragment.this, view);
                return false;
            }
        });

        // Empties history so the first pages after setup count as new, including the entry
        // initViews pushed.
        while (!history.isEmpty()) {
            history.pop();
        }

        // With a tab task, the WebView already holds its page, so url is loaded only when
        // reloadUrl asked for it.
        if (pendingLoad || tab == null) {
            webView.loadUrl(url);
        }

        if (!StringUtils.isEmpty(pendingUrl)) {
            Intent intent = new Intent(getActivity(), SecondActivity.class);
            intent.putExtra("url", pendingUrl);
            getActivity().startActivity(intent);

            pendingUrl = "";
        }

        startRefreshThread();

        // Scrolls only on the first setup of this instance.
        if (!initialized) {
            initialized = true;
            nudgeWebView();
        }
    }

    /**
     * The thread reads the activity of the fragment that started it. Each pass posts to the
     * current fragment's WebView, so view changes run on the main thread: menus are hidden unless
     * that fragment is MineFragment, then refreshNavigation runs. An interrupt during the 60 ms
     * sleep ends the loop.
     */
    public void startRefreshThread() {
        if (refreshThread == null) {
            refreshThread = new Thread() {
                @Override
                public void run() {
                    while (!isInterrupted()) {
                        if (activity != null && activity instanceof TabbarActivity) {
                            WebView webView = ((TabbarActivity) activity).currentFragment.webView;

                            if (webView == null) {
                                continue;
                            }

                            if (!(((TabbarActivity) activity).currentFragment instanceof MineFragment)) {
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((TabbarActivity) activity).currentFragment.setMenusVisible(false);
                                    }
                                });
                            }

                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((TabbarActivity) activity).currentFragment.refreshNavigation();
                                }
                            });
                        }

                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            };

            refreshThread.start();
        }
    }

    /**
     * Posts the scroll to y = 3 pixels through a Handler on the caller's looper, so it runs on a
     * later turn of the loop.
     */
    public void nudgeWebView() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                webView.scrollTo(0, 3);
            }
        });
    }

    /**
     * An explicit title wins. Otherwise the WebView's page title beats tab.title because it is
     * checked second. Example: title empty, tab.title "Shop", page title "Cart" gives "Cart". If
     * neither has text, the empty title is kept.
     */
    public void updateTitle() {
        String aTitle = title;

        if (StringUtils.isEmpty(aTitle)) {
            if (tab != null && ImageUtils.hasText(tab.title)) {
                aTitle = tab.title;
            }

            if (webView != null) {
                String tTitle = webView.getTitle();
                if (ImageUtils.hasText(tTitle)) {
                    aTitle = tTitle;
                }
            }
        }

        setTitle(aTitle);
    }

    /**
     * Runs setup once, restarts the polling thread if onDestroy cleared it, and resumes the
     * WebView each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!started) {
            initWebView();
            started = true;
        }

        startRefreshThread();

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread reads the activity of the fragment that began it; a destroy ends it, and the
        // next fragment to start begins it again for its own activity.
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
    }
}
