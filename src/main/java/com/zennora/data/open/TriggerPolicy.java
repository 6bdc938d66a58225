package com.zennora.data.open;

/**
 * trigger process policy.default returns true.
 */

interface TriggerPolicy {

    /**
     * Returning false skips that trigger for the event.
     */
    boolean allows(Trigger trigger);
}
