package com.zennora.data.open;

/**
 * Trigger delay definition
 */
public interface Delayable {

    /**
     * Epoch milliseconds; a time in the future makes MaxDelayPolicy allow firing.
     */
    long getStartTime();
    long getMaxDelay();

}
