package com.zennora.data.open;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts errors by distinct status/cause key; at most maxCount keys are tracked, and -1 means
 * unlimited.
 */
public class ErrorCounter {
    public int maxCount = 10;

    private AtomicInteger count = new AtomicInteger(0);
    private Map<String, Integer> counts = new ConcurrentHashMap<>(10);
    private static final ErrorCounter INSTANCE = new ErrorCounter();

    private ErrorCounter() {
    }

    private String key(int status, String cause) {
        if (TextUtils.isEmpty(cause)) {
            // With no cause, all errors with that status share one key.
            return "" + status;
        } else {
            return "" + status + ":" + cause.hashCode();
        }
    }

    public static ErrorCounter getInstance() {
        return INSTANCE;
    }

    /**
     * @param status status code
     * @param cause  error string
     * @return current error count, -1 if full or ignore
     */
    public synchronized int increment(int status, String cause) {
        // Statuses under 400 are not treated as errors.
        if (status < 400) {
            return -1;
        }
        // The limit is on distinct keys; a key already present is counted only while room remains,
        // since the check comes before the lookup.
        if (maxCount == -1 || count.get() < maxCount) {
            String key = key(status, cause);
            // The get-then-put runs under the instance lock, so concurrent calls do not lose increments.
            if (counts.containsKey(key)) {
                int c = counts.get(key);
                counts.put(key, c + 1);
                return c + 1;
            } else {
                counts.put(key, 1);
                count.addAndGet(1);
                return 1;
            }
        } else {
            return -1;
        }
    }
}
