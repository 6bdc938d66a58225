/*
 * Opens `PayResultActivity` directly with a built intent, in its failed or its successful state.
 * Each test taps a result button and checks which screen the started intent names and which id it
 * carries. `start` sets up `DaguanConfig` before any screen is built.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.framework.pay.PayActivity;
import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.store_chart.ui.activity.PayResultActivity;
import com.jaltabex.store_chart.ui.activity.TradeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay result the checkout opens: pay again after a failure, see the trade after a success. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c9");
        // The suggestions under the result read the remote switch the launcher sets up.
        DaguanConfig.create(null);
    }

    @After
    public void stop() {
        buyer.stop();
    }

    /**
     * Both ids are fixed literals, and the tests compare the started intents' extras against the
     * same strings. `setup()` takes the activity through create, start and resume.
     */
    private PayResultActivity open(boolean success) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("payment_id", "1547000000000001");
        intent.putExtra("pay_result_tid", "15470000000001");
        intent.putExtra("pay_result_is_success", success);
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    @Test
    public void failedPaymentOffersToPayAgain() throws Exception {
        PayResultActivity result = open(false);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.payResultTv)).getText().toString());
        // After a failure the right button is hidden, which leaves only the left one, pay again.
        assertEquals(View.GONE, result.findViewById(R.id.payResultRight).getVisibility());
        Buyer.tap(result.findViewById(R.id.payResultLeft));
        Intent cashier = shadowOf(result).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("1547000000000001", cashier.getStringExtra("payment_id"));
    }

    @Test
    public void successfulPaymentLeadsToTheTrade() throws Exception {
        PayResultActivity result = open(true);
        Buyer.tap(result.findViewById(R.id.payResultRight));
        // The trade screen's intent is read from the Application's shadow, unlike the cashier
        // intent, which comes from the result activity's own shadow.
        Intent trade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("15470000000001", trade.getStringExtra("tid"));
    }
}
