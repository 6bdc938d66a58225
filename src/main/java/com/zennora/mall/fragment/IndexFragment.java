/*
 * The home tab fragment. newInstance stores the TabInfo in the arguments; onCreate reads it back
 * and uses its index to pick the shared tab task and its URL as url. onCreateView inflates
 * fragment_index once and then reuses the view. After setup, refreshNavigation runs at once, so
 * the back button and action bar match the restored history without waiting for the polling
 * thread.
 */
package com.zennora.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennora.mall.Application;
import com.zennora.mall.R;
import com.zennora.mall.model.TabInfo;

public class IndexFragment extends BaseFragment {
    private TabInfo tabInfo;

    private View rootView;

    public static IndexFragment newInstance(TabInfo tab) {
        IndexFragment indexFragment = new IndexFragment();

        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        indexFragment.setArguments(args);

        return indexFragment;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Setup cleared history and may have gone back, so the buttons are updated here.
        refreshNavigation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabInfo = (TabInfo) getArguments().getSerializable("tab");
        tab = Application.instance.tabTasks[tabInfo.getIndex()];
        url = tabInfo.getUrl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index, container, false);
            initViews(rootView);
        }
        return rootView;
    }
}
