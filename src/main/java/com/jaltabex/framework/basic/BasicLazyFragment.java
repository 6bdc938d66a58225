package com.jaltabex.framework.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment of a pager that inflates getLayoutId(), hands the view to initView and initData, and
 * calls lazyLoad once, the first time it is both created and shown to the user.
 */
public abstract class BasicLazyFragment extends BasicFragment {

    /**
     * The inflated layout, under both names its subclasses use.
     */
    protected View rootView;
    protected View contentView;

    private boolean loaded;

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    public void initData() {
    }

    public void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        contentView = rootView;
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        if (!loaded && rootView != null && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }
}
