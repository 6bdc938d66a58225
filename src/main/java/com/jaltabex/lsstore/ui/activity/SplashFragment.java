/*
 * Shows the splash layout as a fragment and sets two base-class fields before use.
 */
package com.jaltabex.lsstore.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennora.mall.R;
import com.jaltabex.framework.basic.BasicFragment;

public class SplashFragment extends BasicFragment {

    @Override
    public void initConfig() {
        mIsFirstVisible = false;
        mName = "SplashFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot, since the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

}
