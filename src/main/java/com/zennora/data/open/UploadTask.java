/*
 * Drains stored events in batches on a task thread. Each batch is uploaded and handed back to the
 * store after a successful send, until the store returns nothing or an upload fails. The callback
 * then learns whether the store was emptied.
 */
package com.zennora.data.open;

import android.content.Context;

import java.util.List;

public class UploadTask extends SafeTask {

    private EventStore store;
    private BatchCallback listener;

    private Context context;

    public UploadTask(EventStore store, BatchCallback listener, Context context) {
        this.store = store;
        this.listener = listener;
        this.context = context;
    }

    private void uploadPending() {
        List<Event> events;
        // Starts as failure so that only the empty-store exit reports success. A failed upload
        // leaves it true, and the callback gets false.
        boolean seriousError = true;
        do {
            events = store.loadEvents(context);
            if (events == null || events.size() == 0) {
                seriousError = false;
                break;
            }
            if (!BatchUploader.uploadEvents(events, context, true)) {
                break;
            }
            store.saveEvents(context, events);
        } while (true);
        if (listener != null) {
            listener.onFinished(!seriousError);
        }
    }

    @Override
    public void execute() {
        uploadPending();
    }

    interface BatchCallback {
        void onFinished(boolean success);
    }
}
