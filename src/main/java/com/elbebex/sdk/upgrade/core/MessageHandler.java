package com.elbebex.sdk.upgrade.core;

import android.os.Message;

import com.zennora.openapi.common.log.WkLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Waits for the messages (what) that the screens and the download send through UpgradeCenter.
 * Each what is delivered once: UpgradeCenter takes it out of getWhats() as it hands it on.
 */
public class MessageHandler {
    private final Set<Integer> whats = Collections.synchronizedSet(new HashSet<Integer>());

    public MessageHandler(int[] whats) {
        for (int what : whats) {
            this.whats.add(what);
        }
    }

    public void handleMessage(Message msg) {
        WkLog.d("handle message " + msg.what);
    }

    public Set<Integer> getWhats() {
        return whats;
    }
}
