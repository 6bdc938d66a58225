/*
 * Allows a Delayable trigger, once the base policy agrees, after its maximum delay has passed
 * since its start time.
 */
package com.zennora.data.open;

/**
 * detect max delay
 */

class MaxDelayPolicy extends DefaultPolicy {

    @Override
    public boolean allows(Trigger trigger) {
        boolean allowed = super.allows(trigger);
        if (allowed) {
            if (trigger instanceof Delayable) {
                Delayable delayable = (Delayable) trigger;
                long curTime = System.currentTimeMillis();
                long delayed = curTime - delayable.getStartTime();
                // Example: start 1000, now 12000 and max 10000 give 11000 elapsed, which is
                // allowed. A negative elapsed time, from a start time in the future, is allowed
                // too.
                if (delayable.getMaxDelay() <= delayed || delayed < 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

}
