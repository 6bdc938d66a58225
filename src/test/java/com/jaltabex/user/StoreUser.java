package com.jaltabex.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.AccountClient;
import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.server.StoreServer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A user signed in to the stand-in store, whose session the app holds. */
public class StoreUser {

    public final StoreServer server;
    public final int id;
    public final String token;

    public StoreUser(String account) throws Exception {
        server = StoreServer.start();
        LoginResponse session = answer(AccountClient.getInstance().signUp("wklogin." + account, "dhid"));
        id = session.getUser_id();
        token = session.getAccessToken();
        AccountManager.instance.saveAccessToken(token);
        AccountManager.instance.saveUserId(String.valueOf(id));
    }

    public void stop() {
        settle();
        server.stop();
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    /** Stops the store while the app still points at it: its calls fail as a store that cannot be reached does. */
    public void unreachable() {
        String url = server.url();
        server.stop();
        System.setProperty(StoreServer.PROPERTY, url);
    }

    /** The answer of one of the app's calls, which hand their results to the main thread. */
    public static <T> T answer(Observable<T> call) throws Exception {
        final List<T> answers = new ArrayList<>();
        call.subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                answers.add(value);
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answers.isEmpty();
            }
        });
        return answers.get(0);
    }

    /** Runs the main thread until the condition holds (5 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Runs the main thread until the app's calls in flight have answered (100 ms without work), so
     * that none answers into the next test's start, where Robolectric has no ActivityThread yet.
     */
    public static void settle() {
        for (int quiet = 0, i = 0; quiet < 4 && i < 200; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap, then time enough for the screen to take the next one as a new tap (ClickUtils). */
    public static void tap(View view) throws InterruptedException {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(250);
    }

    /** Follows a route the way ARouter starts it and opens the screen it names. */
    public static <T extends Activity> T open(String path, Class<T> screen) {
        ARouter.getInstance().build(path).navigation();
        return started(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen that the given one (or the Application) started last. */
    public static <T extends Activity> T started(android.content.Context from, Class<T> screen) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
