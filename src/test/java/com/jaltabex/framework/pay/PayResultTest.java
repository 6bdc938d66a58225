/*
 * Drives AIOActivity the way the pay SDK does: a WkSDKResp is sent from a plain activity, the
 * activity it starts is built from the recorded intent, and the outcome reaches the callbacks
 * registered on PayManager. The recorder turns each callback into one word in outcomes, so a test
 * can assert the order of outcomes. The recorder, the static PayActivity.lastPaymentId, the
 * cashier's server and ARouter are all reset after each test, so no state reaches the next one. An
 * outcome may come after the send returns, so each check first polls until enough outcomes are in.
 */
package com.jaltabex.framework.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbebex.auth.stub.WkSDKResp;
import com.jaltabex.framework.account.AIOActivity;
import com.jaltabex.server.PayNotice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The pay SDK's answer reaches AIOActivity, which tells PayManager how the payment went. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private Cashier cashier;
    /**
     * Filled in callback order; the tests index it and compare its toString, such as "[failed,
     * cancelled]".
     */
    private final List<String> outcomes = new ArrayList<>();

    private final PayManager.PayCallback recorder = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess() {
            outcomes.add("paid");
        }

        @Override
        public void onPayFailed() {
            outcomes.add("failed");
        }

        @Override
        public void onPayCancelled() {
            outcomes.add("cancelled");
        }
    };

    @Before
    public void start() throws Exception {
        cashier = new Cashier("00000000000000b2", "19.90");
        // PayManager is a singleton, so the recorder must be removed in stop() or a later test's
        // answers would land in this list too.
        PayManager.getInstance().addCallback(recorder);
    }

    @After
    public void stop() {
        PayManager.getInstance().removeCallback(recorder);
        // The static id set by the first test is cleared, so payResultCodes runs with no payment
        // to check.
        PayActivity.lastPaymentId = null;
        cashier.server.stop();
        ARouter.getInstance().destroy();
    }

    /** The pay SDK hands its answer to the app, as it does after a pay request. */
    private void sdkAnswers(int retCode) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new WkSDKResp("pay", retCode, "", null).send(from);
        // Under Robolectric, send only records the intent it starts; building AIOActivity from
        // that intent runs its handling of the answer.
        Robolectric.buildActivity(AIOActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * The count is cumulative, so the second wait in a test passes 2, not 1; using >= keeps an
     * extra outcome from stalling the wait.
     */
    private void awaitOutcomes(final int count) throws Exception {
        Cashier.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcomes.size() >= count;
            }
        });
    }

    @Test
    public void aPaidAnswerIsCheckedWithTheStore() throws Exception {
        // The cashier keeps the payment it shows here.
        PayActivity.lastPaymentId = cashier.paymentId;
        sdkAnswers(0);
        awaitOutcomes(1);
        // The store has no record of this payment being paid yet, so a success code alone still
        // reports failed.
        assertEquals("failed", outcomes.get(0));

        // Once the cashier's server marks the payment paid, the same code 0 reports paid.
        PayNotice.paid(cashier.server, cashier.paymentId);
        sdkAnswers(0);
        awaitOutcomes(2);
        assertEquals("paid", outcomes.get(1));
    }

    @Test
    public void payResultCodes() throws Exception {
        // Traced against the assertion below: -2 gives failed, and -3 and -4 both give cancelled.
        sdkAnswers(-2);
        sdkAnswers(-3);
        sdkAnswers(-4);
        // "Ask the platform" without a payment to ask about counts as failed.
        sdkAnswers(-1);
        awaitOutcomes(4);
        assertEquals("[failed, cancelled, cancelled, failed]", outcomes.toString());
    }
}
