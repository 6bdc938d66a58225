/*
 * Gives the rest of the app one shared object through which to call the user module's service. The
 * instance is built once through an enum constant, whose construction asks ARouter to inject the
 * service by path. Before every call, ensureService looks the service up by interface type if the
 * field is still null. The method then hands its arguments to the service unchanged, returning
 * whatever the service returns.
 */
package com.jaltabex.store_base.provider;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.IUserModuleService;
import com.jaltabex.store_base.inter.ResultCallback;

public class UserModuleFacade {

    /**
     * Enum constants are created once when the enum class initializes, so getInstance always
     * returns the same facade.
     */
    private enum UserSingleton {
        INSTANCE;
        private UserModuleFacade mInstance;

        UserSingleton() {
            mInstance = new UserModuleFacade();
        }

        public UserModuleFacade getInstance() {
            return mInstance;
        }
    }

    private UserModuleFacade() {
        ARouter.getInstance().inject(this);
    }

    public static UserModuleFacade getInstance() {
        return UserSingleton.INSTANCE.getInstance();
    }

    /**
     * Non-private so ARouter's injector can set it; it may still be null after injection, which
     * ensureService covers.
     */
    @Autowired(name = "/user/service")
    IUserModuleService service;

    private void ensureService() {
        if (service == null) {
            service = ARouter.getInstance().navigation(IUserModuleService.class);
        }
    }

    /**
     * Passes back the dialog the service returns; the login result itself arrives later through
     * the callback.
     */
    public PriorityDialog openLogin(final Activity activity, final ResultCallback loginCallback) {
        ensureService();
        return service.openLogin(activity, loginCallback);
    }

    public void queryFlag(final int id, final CompletionCallback<Boolean> booleanCompletionCallback) {
        ensureService();
        service.queryFlag(id, booleanCompletionCallback);
    }

    public void openLink(final Activity activity, final String url) {
        ensureService();
        service.openLink(activity, url);
    }

    public void logout(final Context context) {
        ensureService();
        service.logout(context);
    }

    public void startCommand(final Context context, final String firstOrder, final String defaultContent, final int cmd) {
        ensureService();
        service.startCommand(context, firstOrder, defaultContent, cmd);
    }

    public void startUpload(final Context context, final String path, final String bizId, final boolean relen, final int appId) {
        ensureService();
        service.startUpload(context, path, bizId, relen, appId);
    }

    public void uploadFile(final FragmentActivity activity, final String path, final AddressCallback listener) {
        ensureService();
        service.uploadFile(activity, path, listener);
    }

    /**
     * Unlike the other item calls, it takes no callback, so the caller gets no report of the
     * outcome.
     */
    public void removeItem(final String id) {
        ensureService();
        service.removeItem(id);
    }

    public void queryItem(final String id, final ResultCallback callback) {
        ensureService();
        service.queryItem(id, callback);
    }

    public void updateItem(final String id, final ResultCallback callback) {
        ensureService();
        service.updateItem(id, callback);
    }

    /**
     * The result comes back as a Boolean through CompletionCallback, as with queryFlag.
     */
    public void checkStatus(final int id, final CompletionCallback<Boolean> completionCallback) {
        ensureService();
        service.checkStatus(id, completionCallback);
    }

    /**
     * Answers at once with a boolean rather than through a callback, yet still goes through
     * ensureService first.
     */
    public boolean isLoggedIn() {
        ensureService();
        return service.isLoggedIn();
    }

    public void saveItem(final String id, final ResultCallback callback) {
        ensureService();
        service.saveItem(id, callback);
    }

    public void loadItem(final String id, final ResultCallback callback) {
        ensureService();
        service.loadItem(id, callback);
    }

    public void cancelItem(final String id, final ResultCallback loginCallback) {
        ensureService();
        service.cancelItem(id, loginCallback);
    }

    public void reportItem(final String id, final ResultCallback callback) {
        ensureService();
        service.reportItem(id, callback);
    }

}
