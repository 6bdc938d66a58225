/*
 * Persists at most one session event and one new-device event under fixed keys in a private
 * SharedPreferences file, so a later save of the same kind replaces the earlier one. Every write
 * uses commit, so each save and remove blocks until the file is written.
 */
package com.zennora.data.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EventStore3 {
    private Context context;
    private volatile SharedPreferences prefs;

    public EventStore3(Context ctx) {
        this.context = ctx;
    }

    /**
     * Opened lazily under double-checked locking on the volatile field.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    String name = "__wk_agent_32_43";
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /**
     * 添加事件到缓存
     *
     * @param e 事件对象
     */
    public void save(Event e) {
        final SharedPreferences prefs = getPrefs();
        final SharedPreferences.Editor editor = prefs.edit();
        // The core marker goes onto the caller's event before it is serialized, so the caller's
        // object is changed as well.
        e.putExt("core", "1");
        // An event of neither kind is not stored, though commit still runs.
        if (e.isSessionsEvent()) {
            editor.putString("_s", e.toString());
        } else if (e.isNewDeviceEvent()) {
            editor.putString("n_i", e.toString());
        }
        editor.commit();
    }

    public boolean hasPending() {
        final SharedPreferences prefs = getPrefs();
        return prefs.contains("n_i")
                || prefs.contains("_s");
    }

    /**
     * Loads the new-device event first, then the session event; each is parsed again from its
     * string and tagged rt=2 as a resend.
     */
    public List<Event> loadPending() {
        List<Event> list = new ArrayList<Event>();
        SharedPreferences preferences = getPrefs();
        String json = preferences.getString("n_i", "");
        if (!TextUtils.isEmpty(json)) {
            Event ev = new Event(json);
            ev.putExt("rt", "2");
            list.add(ev);
        }

        json = preferences.getString("_s", "");
        if (!TextUtils.isEmpty(json)) {
            Event ev = new Event(json);
            ev.putExt("rt", "2");
            list.add(ev);
        }
        return list;
    }

    public void remove(Event e) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (e.isNewDeviceEvent()) {
            editor.remove("n_i");
        } else if (e.isSessionsEvent()) {
            editor.remove("_s");
        }
        editor.commit();
    }
}
