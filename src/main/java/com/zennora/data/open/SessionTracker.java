/*
 * Tracks the current session id and last active time, both held in memory and mirrored into the
 * "__wk_agent_session" SharedPreferences. onResume keeps the session when an id exists and the app
 * is resumed or was active within AnalyticsFlags.getMinInterval(); otherwise it clears the old
 * session and creates a new one, saving a "sessions" event. onPause records the time and clears
 * the resumed flag. init must run first: it stores the context, clears any persisted session once
 * in the background and counts stored events for the first session event. The user id is cached in
 * memory and persisted on TaskExecutor.
 */
package com.zennora.data.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();
    private boolean initialized = false;
    /**
     * An empty string means no session in memory, and getCurrentSessionId then reads the
     * preferences.
     */
    private final AtomicReference<String> currentSessionId = new AtomicReference<>("");
    /**
     * Keeps the last non-empty id, so it survives endSession clearing the current one.
     */
    private final AtomicReference<String> lastSessionId = new AtomicReference<>("");
    private final AtomicLong lastActiveTime = new AtomicLong(-1L);
    /**
     * True between onResume and onPause; while it is set the session never expires.
     */
    private final AtomicBoolean resumed = new AtomicBoolean(false);
    /**
     * True until the first sessions event is recorded, so only that event carries isBoot.
     */
    private boolean bootPending = true;
    private boolean sessionChecked = false;
    /**
     * -1 until the background count started by init finishes, and while it is -1 rc is left out.
     */
    private int remoteConfigCode = -1;
    private Context context;
    private String userId;
    /**
     * volatile for the double-checked lazy load in getSessionPrefs, which needs the context set by
     * init.
     */
    private volatile SharedPreferences sessionPrefs;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getSessionPrefs() {
        if (this.sessionPrefs == null) {
            synchronized (this) {
                if (this.sessionPrefs == null) {
                    this.sessionPrefs = this.context.getSharedPreferences("__wk_agent_session", Context.MODE_PRIVATE);
                }
            }
        }

        return this.sessionPrefs;
    }

    private void saveUserId(String id) {
        // commit writes synchronously, which is why setUserId and logout call these from
        // TaskExecutor.
        this.getSessionPrefs().edit().putString("userId", id).commit();
    }

    private void clearUserId() {
        this.getSessionPrefs().edit().remove("userId").commit();
    }

    private void initSessionCheck() {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                SessionTracker.this.checkSessionOnce();
            }
        });
    }

    /**
     * Clears the session persisted by an earlier run, once: at init on the executor, or at the
     * first start of a session if that comes first.
     */
    private synchronized void checkSessionOnce() {
        if (!this.sessionChecked) {
            this.sessionChecked = true;
            // Both this and startSession go through the same synchronized method, so whichever
            // comes first clears the persisted session and the other does nothing.
            this.endSession(false);
        }
    }

    /**
     * Returns null rather than an empty string when neither memory nor preferences hold an id; an
     * id cleared by endSession is stored as "".
     */
    private synchronized String getCurrentSessionId() {
        String sessionId;
        if (!TextUtils.isEmpty(this.currentSessionId.get())) {
            sessionId = this.currentSessionId.get();
        } else {
            String stored = this.loadSessionId();
            if (!TextUtils.isEmpty(stored)) {
                this.currentSessionId.set(stored);
                sessionId = this.currentSessionId.get();
            } else {
                sessionId = null;
            }
        }

        return sessionId;
    }

    private synchronized boolean isSessionExpired() {
        // Example: with a 30000 ms interval, last active 100000 and now 131000, 130000 < 131000 so
        // it has expired; an unknown last active of -1 almost always counts as expired.
        return !this.resumed.get() && this.getLastActiveTime() + AnalyticsFlags.getMinInterval() < System.currentTimeMillis();
    }

    private synchronized long getLastActiveTime() {
        long time;
        if (this.lastActiveTime.get() != -1L) {
            time = this.lastActiveTime.get();
        } else {
            time = this.readLastActiveTime();
            if (time != -1L) {
                this.lastActiveTime.set(time);
            }
        }

        return time;
    }

    private synchronized String createSession() {
        // A 32-character hex id made from a random UUID without its dashes.
        this.currentSessionId.set(UUID.randomUUID().toString().replace("-", ""));
        this.lastSessionId.set(this.currentSessionId.get());
        this.saveSessionId(this.currentSessionId.get());
        long now = System.currentTimeMillis();
        this.lastActiveTime.set(now);
        this.saveLastActive(this.lastActiveTime.get());
        // __e records when this session was created.
        this.saveSessionTime(now);
        return this.currentSessionId.get();
    }

    private synchronized String loadSessionId() {
        return this.getSessionPrefs().getString("current", null);
    }

    private synchronized long readLastActiveTime() {
        return this.getSessionPrefs().getLong("lastActive", -1L);
    }

    // Returns whether a new session was created, together with the session id in use.
    private synchronized Pair<Boolean, String> startSession(String page, boolean extra) {
        Pair pair;
        // Runs the one-time clear here too, in case init's background task has not run yet.
        this.checkSessionOnce();
        String sessionId = this.getCurrentSessionId();
        if (!this.isSessionExpired() && !TextUtils.isEmpty(sessionId)) {
            pair = Pair.create(false, sessionId);
        } else {
            // Clears the expired or missing session before a new one replaces it.
            this.endSession(false);
            String newSessionId = this.recordSessionStart(page, extra);
            pair = Pair.create(true, newSessionId);
        }

        return pair;
    }

    private synchronized boolean saveSessionTime(long time) {
        SharedPreferences.Editor editor = this.getSessionPrefs().edit();
        editor.putLong("__e", time);
        return editor.commit();
    }

    private synchronized String recordSessionStart(String page, boolean extra) {
        String sessionId = this.createSession();
        Logger.d("new session[%s] create by activity[%s]", sessionId, page);
        // createSession has just set this, so the event's time is the session's creation time.
        long startTime = this.lastActiveTime.get();
        Map<String, String> params = new HashMap<>();
        if (this.bootPending) {
            params.put("isBoot", "1");
            // rc is added only to the boot session, once the background count has finished and
            // OnlineConfig reports online.
            if (this.remoteConfigCode != -1 && OnlineConfig.getInstance().isOnline()) {
                params.put("rc", String.valueOf(this.remoteConfigCode));
            }
        }

        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }

        if (extra) {
            params.put("isExtra", "1");
        }

        if (StorageUtils2.isStorageLow()) {
            params.put("freeSpace", StorageUtils2.formatFileSize(this.context, StorageUtils2.getFreeDataSize()));
        }

        String uid = this.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            params.put("$uid", uid);
        }

        // The event is stored through EventStore and also queued on AppInfoCollector.
        long seq = SequenceStore.getInstance().incrementInsertSeq(this.context);
        Event event = new Event(this.context, "sessions", params, startTime, seq, sessionId);
        EventStore.getInstance().saveEvent(this.context, event);
        AppInfoCollector.getInstance(this.context).enqueue(event);
        this.bootPending = false;
        return sessionId;
    }

    private synchronized void endSession(boolean useCurrentTime) {
        String sessionId = this.getCurrentSessionId();
        long lastActive = this.getLastActiveTime();
        // The flag only picks the time checked for -1; the session is cleared whenever an id
        // exists and that time is known, so with false and no last active time nothing is cleared.
        long time = useCurrentTime ? System.currentTimeMillis() : lastActive;
        if (!TextUtils.isEmpty(sessionId) && time != -1L) {
            this.lastActiveTime.set(-1L);
            this.saveLastActive(-1L);
            this.currentSessionId.set("");
            this.saveSessionId("");
        }

    }

    private synchronized boolean saveLastActive(long time) {
        SharedPreferences.Editor editor = this.getSessionPrefs().edit();
        editor.putLong("lastActive", time);
        return editor.commit();
    }

    private synchronized boolean saveSessionId(String sessionId) {
        SharedPreferences.Editor editor = this.getSessionPrefs().edit();
        editor.putString("current", sessionId);
        return editor.commit();
    }

    private void loadRemoteConfig(final Context context) {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                SessionTracker.this.remoteConfigCode = EventStore.getInstance().countEvents(context);
            }
        });
    }

    /**
     * Each call writes the preferences synchronously.
     */
    public synchronized void touchLastActive() {
        this.lastActiveTime.set(System.currentTimeMillis());
        this.saveLastActive(this.lastActiveTime.get());
    }

    public synchronized String getSessionId() {
        String sessionId;
        if (!this.initialized) {
            Log.e("WKData", "WkAnalyticsAgent not initialize!!！");
            // Fixed 32-character placeholders: nines before init, zeros when no session is active.
            sessionId = "99999999999999999999999999999999";
        } else {
            sessionId = this.getCurrentSessionId();
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = "00000000000000000000000000000000";
            }
        }

        return sessionId;
    }

    public synchronized String getUserId() {
        String id;
        if (this.userId != null) {
            id = this.userId;
        } else {
            // Read once and then cached; an empty string means no user id has been set.
            this.userId = this.getSessionPrefs().getString("userId", "");
            id = this.userId;
        }

        return id;
    }

    /**
     * Gives the current id when one exists, otherwise the last one created or seen, or "" if there
     * has been none.
     */
    public synchronized String getLastSessionId() {
        String sessionId = this.getCurrentSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            this.lastSessionId.set(sessionId);
        }

        return this.lastSessionId.get();
    }

    public void onResume(String page, int type, long time) {
        if (!this.initialized) {
            Log.e("WKData", "WkAnalyticsAgent not initialize!!！");
        } else {
            // The expiry check runs before resumed is set, so it judges the time since the last
            // pause; touchLastActive then restarts the clock.
            this.startSession(page, false);
            this.resumed.set(true);
            this.touchLastActive();
            AppInfoCollector.getInstance(this.context).onResume();
        }
    }

    public void onPause(String page, int type, long time) {
        if (!this.initialized) {
            Log.e("WKData", "WkAnalyticsAgent not initialize!!！");
        } else {
            AppInfoCollector.getInstance(this.context).onPause();
            // The time is recorded before resumed is cleared, so expiry counts from this pause.
            this.touchLastActive();
            this.resumed.set(false);
        }
    }

    public synchronized void setUserId(final String id) {
        if (!this.initialized) {
            Log.e("WKData", "WkAnalyticsAgent not initialize!!！");
        } else {
            // Memory is updated at once, so getUserId returns the new id before the background
            // write lands.
            this.userId = id;
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    SessionTracker.this.saveUserId(id);
                }
            });
        }
    }

    public synchronized void init(Context context) {
        if (!this.initialized) {
            this.context = context;
            // Both background tasks are queued before initialized is set, and they run on
            // TaskExecutor after init returns.
            this.initSessionCheck();
            this.loadRemoteConfig(context);
            this.initialized = true;
        }

    }

    public synchronized void logout() {
        if (!this.initialized) {
            Log.e("WKData", "WkAnalyticsAgent not initialize!!！");
        } else {
            // Cleared to "" rather than null, so getUserId returns it without reading the
            // preferences again.
            this.userId = "";
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    SessionTracker.this.clearUserId();
                }
            });
        }
    }
}
