/*
 * Shows an empty-state view over a grey background while there is no network connection and hides
 * itself once there is one. On attach it checks connectivity and, when offline, registers a
 * receiver for connectivity broadcasts. The receiver hides the view when the network returns and
 * calls the load listener so the caller can reload. The receiver is unregistered on detach or when
 * the view is found online.
 */
package com.jaltabex.framework.widget.lsui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltabex.common.util.NetworkUtils;
import com.jaltabex.framework.R;
import com.jaltabex.framework.widget.LSEmptyView;

public class LSUINetworkView extends FrameLayout {

    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private View.OnClickListener clickListener;
    LSEmptyView emptyView;

    public LSUINetworkView(@NonNull Context context) {
        super(context);
        init();
    }

    public LSUINetworkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LSUINetworkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        emptyView = new LSEmptyView(getContext());
        emptyView.setEmptyType("0");
        addView(emptyView);
        setBackground(getContext().getResources().getDrawable(R.drawable.windows_background_grey));
        // Initial visibility follows the current connection; the receiver is only registered
        // later, on attach.
        setVisibility(NetworkUtils.isNetworkConnected(getContext()) ? GONE : VISIBLE);
    }

    public void updateVisibility(){
        if (NetworkUtils.isNetworkConnected(getContext())) {
            // unregisterReceiver throws if the receiver is not registered, so that failure is
            // caught and ignored.
            try {
                getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            setVisibility(GONE);
        } else {
            getContext().registerReceiver(receiver, filter);
            setVisibility(VISIBLE);
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a change while the view is visible fires, so more broadcasts once it is hidden
            // do not call the listener again.
            if (NetworkUtils.isNetworkConnected(context) && LSUINetworkView.this.getVisibility() == VISIBLE) {
                LSUINetworkView.this.setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onClick(LSUINetworkView.this);
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public void setOnLoadClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        // The same listener serves the empty view's button and the automatic reload when
        // connectivity returns.
        emptyView.setOnButtonClickListener(this.clickListener);
    }

}
