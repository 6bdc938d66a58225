/*
 * Robolectric tests of signing in against a StoreServer started per test. The login route opens
 * LoginActivity, which finishes at once and starts an activity that resolves to AIOActivity.
 * Feeding the sign-in SDK's answer to AIOActivity signs up on the store, saves the session in
 * AccountManager and calls the listeners. start registers a counting listener and stop removes it,
 * stops the server and destroys ARouter, in that order.
 */
package com.jaltabex.framework.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbebex.auth.openapi.WkLogin;
import com.jaltabex.lsaio.callback.Callback;
import com.jaltabex.server.AccountService;
import com.jaltabex.server.StoreServer;
import com.jaltabex.user.StoreUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;

/** Signing in: the login route, the sign-in SDK's answer and the store's user.wifisignup. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StoreServer server;
    /**
     * Incremented by each onSuccess. JUnit makes a new test instance per test method, so every
     * test starts the count at zero.
     */
    private int signedIn;

    private final Callback listener = new Callback() {
        @Override
        public void onSuccess() {
            signedIn++;
        }

        @Override
        public void onFailure() {
        }
    };

    @Before
    public void start() throws IOException {
        server = StoreServer.start();
        // Registered before any sign-in, so the success callback reaches the counter.
        AccountManager.instance.addListener(listener);
    }

    @After
    public void stop() {
        // The sign-in also reloads screens of earlier tests that listen to the account.
        StoreUser.settle();
        // AccountManager.instance outlives the test, so the listener is taken off here.
        AccountManager.instance.removeListener(listener);
        server.stop();
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    @Test
    public void loginRouteStartsTheSdkSignInAndCloses() {
        ARouter.getInstance().build("/framework/login").navigation();
        // The route is recorded as a started-activity intent on the Application's shadow and is
        // not running yet, so the test builds LoginActivity from this intent next.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), route.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, route).setup().get();
        assertTrue(login.isFinishing());
        Intent answer = shadowOf(login).getNextStartedActivity();
        // The answer is resolved through the package manager instead of being read from its
        // component. The check therefore holds whether the intent names its class or only matches
        // AIOActivity's filter.
        assertEquals(AIOActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0).activityInfo.name);
    }

    @Test
    public void sdkSignInAnswerSignsUpSavesTheSessionAndTellsTheListeners() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that WkLogin.login starts from `from` is captured here and then handed to
        // AIOActivity by the test itself.
        WkLogin.login(from);
        Intent answer = shadowOf(from).getNextStartedActivity();

        ActivityController<AIOActivity> aio = Robolectric.buildActivity(AIOActivity.class, answer).setup();
        // Polls up to 200 rounds of 25 ms, about 5 s. Each round drains the paused main looper, so
        // callbacks posted to it run, until onSuccess has counted.
        for (int i = 0; i < 200 && signedIn == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one: a count of 2 would mean the listeners were told twice for one sign-in.
        assertEquals(1, signedIn);
        assertTrue(aio.get().isFinishing());
        String token = AccountManager.instance.getAccessToken();
        assertFalse(token.isEmpty());
        // The saved session is the one the store holds for this user.
        assertEquals(Integer.parseInt(AccountManager.instance.getUserId()),
                AccountService.of(server).requireUser(Collections.singletonMap("accessToken", token)));
    }
}
