/*
 * Delivers a typed result on success, or an error without detail.
 */
package com.jaltabex.store_base.inter;

public interface ValueCallback2<T> {
    void onSuccess(T value);
    void onError();
}
