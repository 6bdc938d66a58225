/*
 * Process-wide registry of fragments to retry when connectivity returns. Fragments add and remove
 * themselves. Once register has hooked the receiver to a context, every connectivity broadcast
 * that finds the network up calls retry on each listed fragment whose needRetry is true.
 */
package com.jaltabex.framework.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jaltabex.common.util.NetworkUtils;
import com.jaltabex.framework.basic.BasicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监听类 通知Fragment进行重试操作
 */

public class NetworkMonitor {

    /**
     * Plain list: adding a fragment twice retries it twice, and remove drops one occurrence.
     */
    List<BasicFragment> fragments = new ArrayList<>();

    IntentFilter        filter    = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return Holder.instance;
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isNetworkConnected(context)) {
                for (BasicFragment fragment : fragments) {
                    if (fragment.needRetry()) {
                        fragment.retry();
                    }
                }
            }
        }
    };

    public void register(Context context) {
        context.registerReceiver(receiver, filter);
    }

    public void addFragment(BasicFragment fragment){
        fragments.add(fragment);
    }

    public void removeFragment(BasicFragment fragment){
        fragments.remove(fragment);
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, through the holder class's initialisation.
         */
        private static NetworkMonitor instance = new NetworkMonitor();
    }
}
