/*
 * Opens a trade's detail screen through the route helper for a trade that `Buyer` created. It
 * waits until the screen shows the trade id, then checks the status texts and where the
 * status-specific buttons lead. One test covers an unpaid trade and one a finished trade. Each
 * reads the started intent from the Application's shadow.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.ui.activity.AddCommentActivity;
import com.jaltabex.store_chart.ui.activity.TradeCancelActivity;
import com.jaltabex.store_chart.ui.activity.TradeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** A trade's detail (/chart/trade_detail) and the buttons its status gives. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {

    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c4");
    }

    @After
    public void stop() {
        buyer.stop();
    }

    /**
     * Opens the detail for `tid`, then waits until `tradeId` has text, the sign that the trade has
     * loaded from the server. Without this wait, the assertions would read empty views.
     */
    private Activity open(String tid) throws Exception {
        ChartRouteUtils.openTradeDetail(tid);
        final Activity detail = Buyer.started(RuntimeEnvironment.getApplication(), TradeDetailActivity.class);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tradeId).length() > 0;
            }
        });
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidTradeShowsWhatIsOwedAndCanBeCancelled() throws Exception {
        String tid = buyer.order(100101, 1);
        Activity detail = open(tid);
        // Status text for an unpaid trade. The name and address lines come from the buyer's
        // delivery details.
        assertEquals("等待买家付款", text(detail, R.id.tradeStatus));
        assertEquals("张三", text(detail, R.id.name));
        assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.address));
        // 49 of goods, below the free-shipping 99: 10 shipping.
        assertEquals("￥59", text(detail, R.id.totalPayment));
        // On an unpaid trade the confirm button reads as pay, and `tradeCancel` leads to the
        // cancel screen with the same `tid`.
        assertEquals("去付款", text(detail, R.id.tradeConfirm));

        Buyer.tap(detail.findViewById(R.id.tradeCancel));
        Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeCancelActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(tid, cancel.getStringExtra("tid"));
    }

    @Test
    public void finishedTradeShowsWhenItWasPaidAndAsksForAReview() throws Exception {
        String tid = buyer.finishedOrder(100101, 1);
        Activity detail = open(tid);
        assertEquals("交易完成", text(detail, R.id.tradeStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tradePaymentContainer).getVisibility());
        // Only the length of the pay time is checked, 19 characters, so the exact value can vary.
        assertEquals(19, text(detail, R.id.tradePayTime).length());

        // On a finished trade, `tradeConfirm` opens the review screen for that trade.
        Buyer.tap(detail.findViewById(R.id.tradeConfirm));
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(tid, review.getStringExtra("tid"));
    }
}
