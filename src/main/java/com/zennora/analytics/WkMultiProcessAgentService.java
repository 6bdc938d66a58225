/*
 * Bound Android service that lets other processes feed the analytics core. Its binder implements
 * AgentIpc.AgentStub, and each start, end, page start, page end and event call is queued on
 * TaskRunner and passed unchanged to the core from WkAnalyticsAgent.getCore. Times arrive as
 * arguments from the caller rather than being read here.
 */
package com.zennora.analytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

public class WkMultiProcessAgentService extends Service {
    /**
     * Built once per service instance in the constructor and returned by every onBind.
     */
    private final IBinder binder;

    public WkMultiProcessAgentService() {
        this.binder = new AgentIpc.AgentStub() {
            @Override
            public void onStart(final String s, final int i2, final long n) {
                // Each binder method returns right after queueing, so the core's work does not run
                // on the binder thread.
                TaskRunner.execute(new Task() {
                    @Override
                    public void run() {
                        WkAnalyticsAgent.getCore().onStart(s, i2, n);
                    }
                });
            }

            @Override
            public void onPageStart(final String s, final long l) {
                TaskRunner.execute(new Task() {
                    @Override
                    public void run() {
                        WkAnalyticsAgent.getCore().onPageStart(s, l);
                    }
                });
            }

            @Override
            public void onEvent(final boolean b, final String s, final Map map, final long t, final long l) {
                TaskRunner.execute(new Task() {
                    @Override
                    public void run() {
                        WkAnalyticsAgent.getCore().onEvent(b, s, map, t, l);
                    }
                });
            }

            @Override
            public void onEnd(final String s, final int i2, final long n) {
                TaskRunner.execute(new Task() {
                    @Override
                    public void run() {
                        WkAnalyticsAgent.getCore().onEnd(s, i2, n);
                    }
                });
            }

            @Override
            public void onPageEnd(final String s, final long l) {
                TaskRunner.execute(new Task() {
                    @Override
                    public void run() {
                        WkAnalyticsAgent.getCore().onPageEnd(s, l);
                    }
                });
            }
        };
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Every client that binds gets this same binder.
        return this.binder;
    }
}
