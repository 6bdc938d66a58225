/*
 * Gives the app one shared entry point to the user module's service, which ARouter finds by path
 * or, if that leaves nothing, by interface type. Every public method resolves the service first
 * and then passes its arguments through unchanged. Most report back through a callback. isLoggedIn
 * returns its answer directly, while saveToken, openAuthPage, clearUserData and bindAccount report
 * nothing to the caller.
 */
package com.jaltabex.store_base.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_base.inter.IUserModuleService;
import com.jaltabex.store_base.inter.RequestCallback;
import com.jaltabex.store_base.inter.ValueCallback2;

public class UserServiceLocator {

    @Autowired(name = "/user/service")
    IUserModuleService userService;

    private UserServiceLocator() {
        ARouter.getInstance().inject(this);
    }

    private enum UserServiceHolder {
        INSTANCE;
        /**
         * Built once, on first access to the enum holder, so the constructor's injection also runs
         * only once.
         */
        private UserServiceLocator service = new UserServiceLocator();

        public UserServiceLocator getService() {
            return service;
        }
    }

    public static UserServiceLocator getInstance() {
        UserServiceLocator serviceLocator = UserServiceHolder.INSTANCE.getService();
        return serviceLocator;
    }

    /**
     * Lookup by type when path injection left the field null; once set, the field is reused by
     * every later call.
     */
    private void ensureService() {
        if (userService == null) {
            userService = ARouter.getInstance().navigation(IUserModuleService.class);
        }
    }

    //对外开放的业务

    public boolean isLoggedIn() {
        // Synchronous: the answer comes straight from the module rather than through a callback.
        ensureService();
        return userService.isLoggedIn();
    }

    public void queryFlag(int flag, ValueCallback2<Boolean> callback) {
        ensureService();
        userService.queryFlag(flag, callback);
    }

    public void saveToken(String token) {
        ensureService();
        userService.saveToken(token);
    }

    public void fetchUserInfo(String file,RequestCallback callback) {
        ensureService();
        userService.fetchUserInfo(file,callback);
    }

    public void openAuthPage(Activity activity,String from) {
        ensureService();
        userService.openAuthPage(activity,from);
    }

    public void clearUserData(Context context) {
        ensureService();
        userService.clearUserData(context);
    }

    public void bindAccount(final Context context, String code, String telephone, String smsCode) {
        // Passes the context, code, phone number and SMS code through; no outcome is returned to
        // the caller.
        ensureService();
        userService.bindAccount(context, code, telephone, smsCode);
    }

    public void checkPhone(String telephone, RequestCallback callback) {
        ensureService();
        userService.checkPhone(telephone, callback);
    }

    public void sendVerifyCode(String telephone, RequestCallback callback) {
        ensureService();
        userService.sendVerifyCode(telephone, callback);
    }

    public void resetPassword(String password, RequestCallback callback) {
        ensureService();
        userService.resetPassword(password, callback);
    }

}
