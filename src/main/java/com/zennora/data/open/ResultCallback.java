/*
 * Receives the outcome of an asynchronous request; CallbackDispatcher invokes it on its executor
 * thread.
 */
package com.zennora.data.open;

public interface ResultCallback<T> {
    void onComplete(RequestResult<T> result);
}
