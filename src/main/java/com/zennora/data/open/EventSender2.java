/*
 * Public entry that queues a custom event on TaskExecutor, so the caller returns at once and the
 * data manager records it later with autoCommit false.
 */
package com.zennora.data.open;

import java.util.Map;

public class EventSender2 {

    public static void trackEvent(final String action, final Map<String, String> s, final long clientTime, final long duration) {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                WKData.getDataManager().dispatchEvent(false, action, s, clientTime, duration);
            }
        });
    }

}
