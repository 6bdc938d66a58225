package com.jaltabex.framework.basic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.jaltabex.framework.analytics.PageTrail;

/**
 * Base of the app's activities. A page names itself and sets its flags in the hooks below, which
 * run at the start of onCreate. Each time a tracked page comes to the front its name becomes
 * PageTrail's current page (the "pagename" of every BI event) and the page before it the
 * "frompage".
 */
public class BasicActivity extends AppCompatActivity {

    /**
     * Log tag.
     */
    protected String tag = getClass().getSimpleName();

    /**
     * The page's BI name. Pages of older versions set it under one of the other names below; the
     * first one set is used.
     */
    protected String pageName;
    protected String pageId;
    protected String pageKey;
    protected String BI_PAGE_ID;
    protected String mPageName;

    protected String screenName;
    /** How the user came to what the page shows (e.g. "searchinput"). */
    protected String pageSource;

    /**
     * A page whose name a fragment or another part reports turns tracking off with any of these.
     */
    protected boolean trackPageView = true;
    protected boolean mNeedReport = true;
    protected boolean trackPage = true;

    protected boolean showTitle = true;
    protected boolean supportMenu = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initConfig();
        onHomeStart();
        initPageName();
        setPageName();
        setPageId();
        onPayResult();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (trackPageView && mNeedReport && trackPage) {
            enterPage(firstSet(pageName, pageId, pageKey, BI_PAGE_ID, mPageName));
        }
    }

    /**
     * Makes the page PageTrail's current page; the one before it becomes the page it came from.
     * A page without a name changes nothing.
     */
    static void enterPage(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        PageTrail trail = PageTrail.getInstance();
        if (!name.equals(trail.sourceTag)) {
            if (!TextUtils.isEmpty(trail.sourceTag)) {
                trail.locationTag = trail.sourceTag;
            }
            trail.sourceTag = name;
        }
    }

    private static String firstSet(String... names) {
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }

    public void initConfig() {
    }

    public void onHomeStart() {
    }

    public void initPageName() {
    }

    public void setPageName() {
    }

    public void setPageId() {
    }

    public void onPayResult() {
    }

    public void showCancelDialog() {
    }

    protected boolean isAnimationEnabled() {
        return false;
    }

    protected boolean shouldShowBackButton() {
        return false;
    }
}
