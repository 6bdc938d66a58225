/*
 * Reports an operation's success, or its failure with a message.
 */
package com.jaltabex.store_base.inter;

public interface ResultCallback {

    void onComplete();
    void onFailure(final String message);

}
