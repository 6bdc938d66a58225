package com.zennora.data.open;

/**
 * Defers to the trigger itself when it implements {@link TriggerPolicy}, otherwise allows.
 */

class DefaultPolicy implements TriggerPolicy {

    @Override
    public boolean allows(Trigger trigger) {
        // A trigger that is also a policy decides for itself.
        if (trigger instanceof TriggerPolicy) {
            TriggerPolicy policy = (TriggerPolicy) trigger;
            return policy.allows(trigger);
        } else {
            return true;
        }
    }
}
