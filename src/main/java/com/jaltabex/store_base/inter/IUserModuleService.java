/*
 * Provider contract, looked up through ARouter, for the user module: login, logout and a login
 * check, links, commands, uploads, and a set of per-id item operations. Most calls report back
 * through ResultCallback or CompletionCallback rather than through return values.
 */
package com.jaltabex.store_base.inter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.dialog.PriorityDialog;

public interface IUserModuleService extends IProvider {

    /**
     * Returns the dialog it opens, so the caller holds a handle to it; the login outcome arrives
     * through the callback.
     */
    PriorityDialog openLogin(final Activity activity, final ResultCallback loginCallback);
    /**
     * Answered directly by its return value, not through a callback.
     */
    boolean isLoggedIn();
    void queryFlag(final int id, final CompletionCallback<Boolean> booleanCompletionCallback);
    void openLink(final Activity activity, final String url);
    void logout(final Context context);
    void startCommand(final Context context, final String firstOrder, final String defaultContent, final int cmd);
    void startUpload(final Context context, final String path, final String bizId, final boolean relen, final int appId);
    void uploadFile(final FragmentActivity activity, final String path, final AddressCallback listener);
    void removeItem(final String id);
    void queryItem(final String id, final ResultCallback callback);
    void updateItem(final String id, final ResultCallback callback);
    void checkStatus(final int id, final CompletionCallback<Boolean> completionCallback);
    void saveItem(final String id, final ResultCallback callback);
    void loadItem(final String id, final ResultCallback callback);
    void cancelItem(final String id, final ResultCallback loginCallback);
    void reportItem(final String id, final ResultCallback callback);

}
