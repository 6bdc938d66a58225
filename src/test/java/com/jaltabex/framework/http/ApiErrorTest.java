/*
 * Calls AccountClient.signUp against a StoreServer started per test and captures the ApiException
 * that the observer's handleApiError receives. A login code the store refuses arrives as 2000101
 * and starts no activity. When user.wifisignup is replaced to throw 2000103, that code still
 * reaches the observer, and the LoginActivity route is started too.
 */
package com.jaltabex.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.account.LoginActivity;
import com.jaltabex.framework.account.http.AccountClient;
import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.server.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/** A refused call: the envelope's errorcode reaches the observer as an ApiException. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorTest {

    private StoreServer server;

    @Before
    public void start() throws IOException {
        server = StoreServer.start();
    }

    @After
    public void stop() {
        server.stop();
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    @Test
    public void refusedSignUpReachesTheObserverAndStaysOnThePage() throws InterruptedException {
        // A code the store refuses; its answer carries errorcode 2000101 and a message.
        ApiException error = signUpFailure("not-a-code");

        assertEquals(2000101, error.code);
        assertEquals("登录码无效", error.message);
        // No activity was started, unlike the 2000103 case below.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredSessionOpensTheLoginRoute() throws InterruptedException {
        // The server is new for each test, so this replacement handler only affects this test.
        // Every code, even one in the wklogin. form, gets 2000103.
        server.method("user.wifisignup", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                throw new StoreServer.ApiError(2000103, "登录已失效");
            }
        });

        assertEquals(2000103, signUpFailure("wklogin.0123456789abcdef").code);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), route.getComponent().getClassName());
    }

    private static ApiException signUpFailure(String code) throws InterruptedException {
        // A one-slot array, so the anonymous observer can write into a local that the method
        // returns afterwards.
        final ApiException[] seen = new ApiException[1];
        AccountClient.getInstance().signUp(code, "dhid").subscribe(new BaseObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
            }

            @Override
            public boolean handleApiError(ApiException e) {
                seen[0] = e;
                return false;
            }
        });
        // Polls up to 200 rounds of 25 ms, about 5 s, draining the main looper each round so the
        // error posted through it reaches handleApiError. If it never arrives, null is returned
        // and the caller's assert fails.
        for (int i = 0; i < 200 && seen[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen[0];
    }
}
