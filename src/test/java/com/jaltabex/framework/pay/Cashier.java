package com.jaltabex.framework.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.AccountClient;
import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.framework.pay.http.PayHttpClient;
import com.jaltabex.server.PaymentService;
import com.jaltabex.server.StoreServer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A signed-in user of the stand-in store with one unpaid payment, as a trade would leave it. */
class Cashier {

    final StoreServer server;
    final String token;
    final String paymentId;

    Cashier(String account, String money) throws Exception {
        server = StoreServer.start();
        LoginResponse session = answer(AccountClient.getInstance().signUp("wklogin." + account, "dhid"));
        token = session.getAccessToken();
        AccountManager.instance.saveAccessToken(token);
        paymentId = PaymentService.of(server).createPayment(session.getUser_id(), money, "2019012500001");
    }

    /** The store's word on the payment, in the pay app's terms. */
    String status(String payApp) throws Exception {
        return answer(PayHttpClient.getInstance().queryPayResult(token, paymentId, payApp)).getResult().getStatus();
    }

    /** The answer of one of the app's calls, which hand their results to the main thread. */
    static <T> T answer(Observable<T> call) throws Exception {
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
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
