package com.zennora.data.open;

/**
 * interface for compute event count
 */
public interface Countable {

    /**
     * Current number of counted events; compared with getMaxCount by MaxCountPolicy.
     */
    int getCount();
    int getMaxCount();

}
