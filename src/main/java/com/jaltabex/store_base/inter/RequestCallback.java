/*
 * Reports a request's raw string response, or failure without detail.
 */
package com.jaltabex.store_base.inter;

public interface RequestCallback {
    void onSuccess(String response);
    void onFailure();
}
