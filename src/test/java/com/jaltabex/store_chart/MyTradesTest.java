/*
 * Checks the buyer's list of trades, one tab per status, and what the footer buttons of a trade
 * do. Each test first sets up a trade on the store server through `Buyer`. It then opens
 * `MyTradeActivity` on one status tab and waits until that tab's list holds the expected number of
 * rows. Finally it taps a footer button and checks the result in the intents started, in the list
 * or in the server's trade record. `trades` keeps the screen from the last `open`, so the intents
 * that screen started can be read afterwards.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltabex.framework.pay.PayActivity;
import com.jaltabex.server.PayNotice;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.ui.activity.MyTradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/** My trades (/chart/my_trade): a tab per status, and what each trade's buttons do. */
@RunWith(RobolectricTestRunner.class)
public class MyTradesTest {

    private Buyer buyer;
    /**
     * Set by `open` and read by the pay test through `shadowOf(trades)`, because the cashier is
     * started from this activity.
     */
    private MyTradeActivity trades;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c3");
    }

    @After
    public void stop() {
        // Runs after every test, so each test gets its own `Buyer`, created in `start`.
        buyer.stop();
    }

    /** Opens the tab of that status the way the mine tab does, and waits for its rows. */
    private RecyclerView open(String status, final int rows) throws Exception {
        // The route queues the intent, and `Buyer.started` builds the activity from it, the same
        // way the mine tab does.
        ChartRouteUtils.openMyTrade(status);
        trades = Buyer.started(RuntimeEnvironment.getApplication(), MyTradeActivity.class);
        ViewPager pager = trades.findViewById(R.id.my_trade_view_pager);
        // Gets the fragment of the pager's current page through the adapter. Its view holds the
        // refresh layout that wraps the list.
        final View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // Counts adapter rows, not trades. With one trade the tests wait for 3 rows, and `footer`
        // reads position 2 as that trade's buttons.
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(page).getAdapter().getItemCount() == rows;
            }
        });
        // Looks the list up again from the page instead of reusing a stored reference.
        return list(page);
    }

    private static RecyclerView list(View page) {
        return ((com.jaltabex.framework.widget.CustomSmartRefreshLayout) page.findViewById(R.id.refreshLayout)).getRecyclerView();
    }

    private static View footer(RecyclerView list, int id) {
        // The list is measured and laid out at 480×4000 so that view holders exist. Without a
        // layout, `findViewHolderForAdapterPosition` has no holder to return. Position 2 is fixed,
        // so only the first trade's footer is reachable.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(2).itemView.findViewById(id);
    }

    @Test
    public void payingAnUnpaidTradeOpensTheCashierWithANewPayment() throws Exception {
        String tid = buyer.order(100201, 2);
        RecyclerView list = open("WAIT_BUYER_PAY", 3);
        // On an unpaid trade, `tradeConfirmRate` is the pay button.
        Buyer.tap(footer(list, R.id.tradeConfirmRate));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeks rather than pops, so `getNextStartedActivity` below still returns the
                // intent.
                return shadowOf(trades).peekNextStartedActivity() != null;
            }
        });
        Intent cashier = shadowOf(trades).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        TradeService.Trade trade = TradeService.of(buyer.server).trades(buyer.id).get(0);
        assertEquals(tid, trade.tid);
        // Ordering made one payment and paying from the list added a second. The cashier must get
        // the new one, at index 1, not the payment the order created.
        assertEquals(2, trade.payment_ids.size());
        assertEquals(trade.payment_ids.get(1), cashier.getStringExtra("payment_id"));
    }

    @Test
    public void confirmingReceiptFinishesTheTradeAndItLeavesTheTab() throws Exception {
        String tid = buyer.shippedOrder(100201, 1);
        RecyclerView list = open("WAIT_BUYER_CONFIRM_GOODS", 3);
        Buyer.tap(footer(list, R.id.tradeConfirmRate));
        final RecyclerView shown = list;
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Once receipt is confirmed, the trade no longer has this tab's status and the
                // list falls to 0 rows.
                return shown.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals(TradeService.TRADE_FINISHED, TradeService.of(buyer.server).trades(buyer.id).get(0).status);
    }

    @Test
    public void remindingTheShopToShipSendsOneReminderInSixHours() throws Exception {
        String tid = buyer.order(100201, 1);
        TradeService.Trade trade = TradeService.of(buyer.server).trades(buyer.id).get(0);
        // Marks the order's first payment as paid, so the trade is listed under
        // `WAIT_SELLER_SEND_GOODS`.
        PayNotice.paid(buyer.server, trade.payment_ids.get(0));
        RecyclerView list = open("WAIT_SELLER_SEND_GOODS", 3);
        // Same object as `trade`. The wait and the final assertion both read its `messages`, which
        // grows when the server takes a reminder.
        final TradeService.Trade reminded = trade;
        Buyer.tap(footer(list, R.id.tradeReminderPay));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !reminded.messages.isEmpty();
            }
        });
        // Lets the main looper run for 500 ms of virtual time so the dialog shown after the
        // reminder is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Within six hours a second tap only shows the dialog again.
        Buyer.tap(footer(list, R.id.tradeReminderPay));
        // Real time for a second reminder request to reach the server, if one were sent, before
        // the looper runs and the message count is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Two taps, exactly one reminder message.
        assertEquals(Collections.singletonList("提醒发货"), trade.messages);
        assertEquals(tid, trade.tid);
    }
}
