package com.jaltabex.framework.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaltabex.framework.http.NetworkMonitor;

/**
 * Base of the app's fragments. A fragment names itself and sets its flags in the hooks below,
 * which run in onCreate. While its view exists it is registered with NetworkMonitor, which
 * retries it when the network comes back and its list is still empty. Each time a tracked fragment is shown
 * to the user its name becomes PageTrail's current page, as for BasicActivity.
 */
public class BasicFragment extends Fragment {

    /**
     * Log tag.
     */
    protected String tag = getClass().getSimpleName();
    protected String mName;

    /**
     * The fragment's BI name.
     */
    protected String pageName;

    /**
     * A fragment shown inside a page that reports its own name turns tracking off with either.
     */
    protected boolean pageTrackEnabled = true;
    protected boolean autoTrackPage = true;

    protected boolean needLoading = true;
    protected boolean mIsFirstVisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
        initPageName();
        setPageName();
        initPageInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        NetworkMonitor.getInstance().addFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            trackPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        trackPage();
    }

    @Override
    public void onDestroyView() {
        NetworkMonitor.getInstance().removeFragment(this);
        super.onDestroyView();
    }

    private void trackPage() {
        if (pageTrackEnabled && autoTrackPage && getUserVisibleHint() && !isHidden()) {
            BasicActivity.enterPage(pageName);
        }
    }

    /**
     * Asked by NetworkMonitor when the network comes back: a fragment left without data loads it
     * again.
     */
    public boolean needRetry() {
        return isListEmpty();
    }

    public void retry() {
        reloadData();
    }

    public boolean isListEmpty() {
        return false;
    }

    public void reloadData() {
    }

    public void initConfig() {
    }

    public void initPageName() {
    }

    public void setPageName() {
    }

    public void initPageInfo() {
    }

    public void initView() {
    }

    /** The id of what the page shows (a category ...), 0 when it shows no one thing. */
    protected int getPageId() {
        return 0;
    }
}
