package com.zennora.data.open;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The last "sessions" event the server has taken (AppInfoCollector sets it after a successful
 * send).
 */
final class SessionHolder {

    static final AtomicReference<Event> sCurrent = new AtomicReference<>();

    private SessionHolder() {
    }
}
