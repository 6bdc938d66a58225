/*
 * Queues priority dialogs per activity and shows them one at a time. addDialog keeps each
 * activity's list in descending priority order, showFirst shows the head, and dismissAndShowNext
 * drops the head and shows the new one. Lists stay in a map keyed by activity until release
 * dismisses them and removes the entry.
 */
package com.jaltabex.framework.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogManager {

    public synchronized DialogManager addDialog(Activity activity, PriorityDialog dialog) {
        if (!dialogMap.containsKey(activity)) {
            createList(activity);
        }

        List<PriorityDialog> list = dialogMap.get(activity);

        if (list.isEmpty()) {
            list.add(dialog);
        } else {
            boolean added = false;
            // Inserts before the first dialog of lower priority, so equal priorities keep arrival
            // order: with [5, 3], adding 3 appends to give [5, 3, 3], while adding 4 goes to index
            // 1 to give [5, 4, 3].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).priority < dialog.priority) {
                    added = true;
                    list.add(i, dialog);
                    break;
                }
            }
            if (!added) {
                list.add(dialog);
            }
        }

        return this;
    }

    private static DialogManager instance;

    private DialogManager(Context context) {
    }

    public static DialogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Entries are created on the first addDialog and stay, holding the activity reference, until
     * release.
     */
    private Map<Activity, List<PriorityDialog>> dialogMap = new HashMap<>();

    public void createList(Activity activity) {
        CopyOnWriteArrayList<PriorityDialog> dialogs = new CopyOnWriteArrayList<>();
        if (!dialogMap.containsKey(activity)) {
            dialogMap.put(activity, dialogs);
        }

    }

    public void release(Activity activity) {
        if (!dialogMap.containsKey(activity)) {
            return;
        }
        List<PriorityDialog> dialogs = dialogMap.remove(activity);
        // The lists are CopyOnWriteArrayLists, so removing while iterating is allowed; the loop
        // walks a snapshot.
        for (PriorityDialog dialog : dialogs) {
            dialog.dismissIfShowing();
            dialogs.remove(dialog);
        }

    }

    public synchronized void showFirst(Activity activity) {
        if (!dialogMap.containsKey(activity)) {
            return;
        }

        List<PriorityDialog> list = dialogMap.get(activity);
        if (list != null && !list.isEmpty()) {
            PriorityDialog dialog = list.get(0);
            dialog.showIfNotShowing();
        }
    }

    public synchronized void dismissAndShowNext(Activity activity) {
        if (!dialogMap.containsKey(activity)) {
            return;
        }

        List<PriorityDialog> list = dialogMap.get(activity);
        if (list != null && !list.isEmpty()) {
            PriorityDialog dialog = list.get(0);
            dialog.dismissIfShowing();
            // The head is removed only after it is dismissed, and then showFirst shows the next
            // one, if any.
            list.remove(0);
        }
        showFirst(activity);
    }

}
