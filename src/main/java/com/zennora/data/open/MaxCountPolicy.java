/*
 * Allows a trigger only when the base policy allows it, the trigger implements Countable, and its
 * count has reached its max count.
 */
package com.zennora.data.open;

/**
 * detect max count
 */

class MaxCountPolicy extends DefaultPolicy {

    @Override
    public boolean allows(Trigger trigger) {
        boolean allowed = super.allows(trigger);
        if (allowed) {
            if (trigger instanceof Countable) {
                Countable countable = (Countable) trigger;
                // Example: with a max of 5, a count of 3 refuses and a count of 5 allows.
                if (countable.getMaxCount() > countable.getCount()) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }


}
