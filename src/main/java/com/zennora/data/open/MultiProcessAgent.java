/*
 * Lets a non-main process report events by forwarding them to the main process through
 * RemoteAgentClient. Both entry points refuse to act in the main process. initMultiProcess must
 * run first, because trackEvent reads the client's context to detect the process.
 */
package com.zennora.data.open;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MultiProcessAgent {

    /**
     * One client per process, so every forwarded event shares the same service binding and queue.
     */
    private static final RemoteAgentClient remoteClient = new RemoteAgentClient();

    static void initMultiProcess(Application application) {
        if (CommonUtils.isMainProcess(application.getApplicationContext())) {
            Log.w("WKData", "Do not use MultiProcessAgent for main process");
            return;
        }

        remoteClient.init(application);
    }

    static void trackEvent(final boolean autoCommit, final String action, final Map<String, String> s, final long clientTime, final long duration) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The trimmed name is what gets forwarded, so " click " is sent as "click".
        final String funId = action.trim();
        if (TextUtils.isEmpty(funId)) {
            return;
        }

        // The context stays null until initMultiProcess has run; the check then depends on how
        // CommonUtils treats a null context.
        if (CommonUtils.isMainProcess(remoteClient.context)) {
            Log.w("WKData", "Do not use MultiProcessAgent for main process");
            return;
        }

        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                HashMap<String, String> option = new HashMap<String, String>();
                if (s != null) {
                    option.putAll(s);
                }
                // Every forwarded event is tagged "sub"="1", overwriting any "sub" value the
                // caller supplied; the copy leaves the caller's map unchanged.
                option.put("sub", "1");

                remoteClient.trackEvent(autoCommit, funId, option, clientTime, duration);
            }
        });

    }
}
