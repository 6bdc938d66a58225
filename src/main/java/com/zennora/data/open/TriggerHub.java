/*
 * Collects event sources (lifecycle callbacks, crashes, screen and network broadcasts, and timed
 * messages) and feeds them as named events to the dispatcher. Every event goes through onEvent,
 * which queues a task on a single-thread executor, so dispatches run one at a time in submission
 * order. A background handler thread carries the delayed messages: what 1 is a repeating MAX_DELAY
 * tick, and what 2 and 3 fire three seconds after the first activity start and after screen-on.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 触发器控制中心
 */
class TriggerHub {

    private final TriggerDispatcher dispatcher;
    private final ActivityLifecycleMonitor lifecycle;
    private final CrashHandler crashHandler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler handler;
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    onEvent("SCREEN_OFF");
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    onEvent("SCREEN_ON");
                    // Screen-on produces SCREEN_ON now and SCREEN_ON_3_SECONDS after 3000 ms.
                    handler.sendEmptyMessageDelayed(3, 3000);
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    onEvent("USER_PRESENT");
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connMgr = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo nwInfo = connMgr.getActiveNetworkInfo();
                    // Only a connected Wi-Fi or mobile network emits events, sending both the
                    // specific and the generic name in one batch. Other network types and
                    // disconnections emit nothing.
                    if (nwInfo != null && nwInfo.isConnected()) {
                        if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            onEvent("WIFI_CONNECT", "NETWORK_CONNECT");
                        } else if (nwInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            onEvent("MOBILE_CONNECT", "NETWORK_CONNECT");
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.exception(th);
            }

        }
    };

    TriggerHub(Application context, Map<Trigger, Set<String>> triggerEvents) {
        ActivityLifecycleMonitor.initializeDefault(context);
        lifecycle = ActivityLifecycleMonitor.getInstance();
        // The listener and crash handler receive this hub before dispatcher is assigned, which is
        // why dispatchEvent checks dispatcher for null.
        lifecycle.addListener(new LifecycleTrigger(this));
        crashHandler = new CrashHandler(this);
        Context appContext = context.getApplicationContext();
        dispatcher = new TriggerDispatcher(appContext, triggerEvents);

        HandlerThread thread = new HandlerThread("com.zennora.open.data.trigger",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (dispatcher == null) {
                    return;
                }
                // Messages are handled one at a time on the handler thread, and any what other
                // than 2 or 3 is treated as the tick.
                if (msg.what == 2) {
                    TriggerHub.this.onEvent("START_DELAY_3_SECONDS");
                } else if (msg.what == 3) {
                    TriggerHub.this.onEvent("SCREEN_ON_3_SECONDS");
                } else {
                    try {
                        // 收敛超时触发，固定超时间隔一个最大值
                        TriggerHub.this.onEvent("MAX_DELAY");
                        // The tick re-posts itself after each MAX_DELAY and reads
                        // Config.maxDelayMillis each time, so a changed value takes effect from
                        // the next interval.
                        sendEmptyMessageDelayed(1, Config.maxDelayMillis);
                    } catch (Throwable th) {
                        Logger.exception(th);
                    }
                }
            }
        };

        // Starts the periodic tick; the first MAX_DELAY fires one interval after construction.
        handler.sendEmptyMessageDelayed(1, Config.maxDelayMillis);

        // 注册网络与屏幕状态变化的监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered after handler exists, since the screen-on branch posts to it.
        appContext.registerReceiver(screenReceiver, intentFilter);
    }

    /**
     * 触发一个事件
     */
    public void dispatchEvent(final int activities, final String... events) {
        if (dispatcher == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copying into a set drops duplicate event names before dispatch.
                    Set<String> eventSet = new HashSet<>();
                    eventSet.addAll(Arrays.asList(events));
                    dispatcher.dispatch(activities, eventSet);
                } catch (Throwable th) {
                    Logger.e(th);
                }
            }
        });
    }

    public void onEvent(String... events) {
        // -1 is the activities value for events that carry no value of their own.
        dispatchEvent(-1, events);
    }

    void onFirstActivityStart() {
        onEvent("FIRST_ACTIVITY_START");
        // START_DELAY_3_SECONDS follows FIRST_ACTIVITY_START by 3000 ms, posted through the
        // handler thread.
        handler.sendEmptyMessageDelayed(2, 3000);
    }
}
