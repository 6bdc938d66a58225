/*
 * A callback with one method, run when a login finishes.
 */
package com.jaltabex.lsaio.listener;

public interface LoginStateListener {
    /**
     * 登录完成需要处理的某些逻辑
     */
    void onComplete();
}
