/*
 * Listener with one no-argument method for success and one for failure.
 */
package com.jaltabex.lsaio.callback;

public interface Callback {

    void onSuccess();

    void onFailure();
}
