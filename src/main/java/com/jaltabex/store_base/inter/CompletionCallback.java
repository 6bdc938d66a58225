/*
 * Callback that delivers a typed result, then signals the operation finished.
 */
package com.jaltabex.store_base.inter;

public interface CompletionCallback<T> {

    void onResult(final T t);
    void onDone();

}
