/*
 * A plain tab fragment. newInstance stores the TabInfo in the arguments; onCreate reads it back
 * and uses its index to pick the shared tab task and its URL as url. onCreateView inflates
 * fragment_common once and returns the cached view afterwards, so initViews does not move the
 * WebView again. Only its menu button is managed; its back button is never shown or hidden.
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

public class CommonFragment extends BaseFragment {
    private TabInfo tabInfo;

    private View rootView;

    public static CommonFragment newInstance(TabInfo tab) {
        CommonFragment commonFragment = new CommonFragment();

        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        commonFragment.setArguments(args);

        return commonFragment;
    }

    @Override
    public void initWebView() {
        super.initWebView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() holds "tab" only when the fragment was built through newInstance.
        tabInfo = (TabInfo) getArguments().getSerializable("tab");
        tab = Application.instance.tabTasks[tabInfo.getIndex()];
        url = tabInfo.getUrl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_common, container, false);
            initViews(rootView);
        }
        return rootView;
    }
}
