/*
 * Receives a result as either a string or an int value.
 */
package com.jaltabex.store_base.inter;

public interface ValueCallback {

    void onStringValue(final String value);
    void onIntValue(final int value);

}
