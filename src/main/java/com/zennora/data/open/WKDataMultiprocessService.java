/*
 * Exposes a bound service whose binder lets other processes forward activity start, activity end
 * and state events into this process's EventTracker. Each binder method only queues a SafeTask on
 * TaskExecutor and returns, so the tracker work runs off the binder thread in the order the tasks
 * are taken.
 */
package com.zennora.data.open;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

public class WKDataMultiprocessService extends Service {
    private final IBinder binder = new RemoteAgent.Stub() {
        @Override
        public void reportEvent(final String eventId, final int sessionIdentifyCode, final long time) {
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    WKData.getDataManager().trackActivityStart(eventId, sessionIdentifyCode, time, true);
                }
            });

        }

        @Override
        public void reportEventWithDuration(final String eventId, final int sessionIdentifyCode,
                                            final long time, final long duration) {
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    WKData.getDataManager().trackActivityEnd(
                            eventId, sessionIdentifyCode, time, duration, true);
                }
            });
        }

        @Override
        public void reportState(final boolean custom, final String eventId,
                                final Map params, final long time, final long duration) {
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    // params arrives as a raw Map through the binder and is handed to the tracker
                    // as it is.
                    WKData.getDataManager().dispatchEvent(custom, eventId, params, time, duration);
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance, created with the service.
        return binder;
    }
}
