/*
 * Exercises OrderActivity, the order screen, for a cart checkout and for a buy-now, with the
 * is_fastbuy extra choosing which. Goods are put in the cart or the buy-now with Buyer.add, the
 * screen is built with Robolectric and polled until its order list fills, and each submit is
 * checked against the trades on the Buyer's server. One test swaps RxJava's io scheduler so a
 * request is held until the screen is destroyed. Another replaces the server's cart.checkout
 * method with one that returns an empty map.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltabex.server.GoodsService;
import com.jaltabex.server.StoreServer;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_chart.ui.activity.OrderActivity;
import com.jaltabex.store_chart.ui.activity.PayResultActivity;
import com.jaltabex.store_chart.ui.widget.CartAmountView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The checkout (/chart/goods_order) of the cart's checked goods or of a "buy now". */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c2");
    }

    @After
    public void stop() {
        buyer.stop();
    }

    /**
     * Builds the activity straight from an intent instead of a route; the poll waits for the first
     * checkout answer to fill the order list, so callers can read totals right away.
     */
    private OrderActivity open(boolean fastbuy) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("is_fastbuy", fastbuy);
        final OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) order.findViewById(R.id.orderListView)).getAdapter().getCount() > 0;
            }
        });
        return order;
    }

    private static String text(OrderActivity order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCheckoutAndMakesATradeThatWaitsForPayment() throws Exception {
        buyer.add(100101, 1, false);
        buyer.add(300201, 1, false);
        OrderActivity order = open(false);
        // One shop: its row, two goods and its footer; 98 of goods ship for 10.
        assertEquals(4, ((ListView) order.findViewById(R.id.orderListView)).getAdapter().getCount());
        assertEquals("张三", text(order, R.id.name));
        // The bar at the bottom, not the shop's own total in the list.
        TextView total = ((android.view.View) order.findViewById(R.id.submitPay).getParent()).findViewById(R.id.totalPrice);
        assertEquals("合计：￥108.00", total.getText().toString());

        // Alipay is chosen as the payment before the submit.
        Buyer.tap(order.findViewById(R.id.aliPayRelativeLayout));
        Buyer.tap(order.findViewById(R.id.submitPay));
        // Alipay is not installed here: it answers unpaid and the pay result opens.
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the submit to create a trade on the server before its status and
                // payment are read.
                return !TradeService.of(buyer.server).trades(buyer.id).isEmpty();
            }
        });
        TradeService.Trade trade = TradeService.of(buyer.server).trades(buyer.id).get(0);
        assertEquals(TradeService.WAIT_BUYER_PAY, trade.status);
        // The trade's payment equals the total shown in the bar.
        assertEquals("108.00", trade.payment);
        final OrderActivity ordered = order;
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ordered.isFinishing();
            }
        });
        // The started activity is read from the order screen's shadow; the defaults in the extra
        // lookups are the opposite of the expected values, so a missing extra fails the test.
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(trade.tid, result.getStringExtra("pay_result_tid"));
        assertEquals(false, result.getBooleanExtra("pay_result_is_success", true));
    }

    @Test
    public void buyNowRefusesWhatIsSoldOutAndRecountsWhenTheQuantityChanges() throws Exception {
        // 100301 has no stock left.
        assertEquals(String.valueOf(GoodsService.SOLD_OUT), buyer.add(100301, 1, true));
        assertEquals("ok", buyer.add(100101, 1, true));
        final OrderActivity order = open(true);
        final TextView total = ((android.view.View) order.findViewById(R.id.submitPay).getParent()).findViewById(R.id.totalPrice);
        // 59.00 is one 100101 at 49 plus 10 of shipping.
        assertEquals("合计：￥59.00", total.getText().toString());
        ListView list = order.findViewById(R.id.orderListView);
        // Position 2 of the buy-now list holds the quantity control; tapping its third child must
        // move the total to 108.00, two at 49 plus 10, which shows the quantity rose and the
        // checkout was recounted.
        CartAmountView amount = list.getAdapter().getView(2, null, list).findViewById(R.id.goodsAmountView);
        Buyer.tap(amount.getChildAt(2));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "合计：￥108.00".equals(total.getText().toString());
            }
        });
    }

    @Test
    public void aSubmitAfterAFailedOneSendsTheShopMemoOnce() throws Exception {
        buyer.add(100101, 1, true);
        final OrderActivity order = open(true);
        ListView list = order.findViewById(R.id.orderListView);
        // The view at position 2 is kept and used twice: its memo field is filled now, and its
        // quantity control is tapped after the failed submit.
        View footer = list.getAdapter().getView(2, null, list);
        ((EditText) footer.findViewById(R.id.buyerMsg)).setText("请用纸箱");
        // The buy-now changed elsewhere: the checkout on screen is stale and the first submit fails.
        buyer.add(100101, 2, true);
        Buyer.tap(order.findViewById(R.id.aliPayRelativeLayout));
        Buyer.tap(order.findViewById(R.id.submitPay));
        // settle lets the failed submit finish, so the empty trade list below shows that no trade
        // was made.
        Buyer.settle();
        assertTrue(TradeService.of(buyer.server).trades(buyer.id).isEmpty());

        // The buyer takes the new quantity (the checkout reloads) and submits again.
        final TextView total = ((View) order.findViewById(R.id.submitPay).getParent()).findViewById(R.id.totalPrice);
        // Raises the quantity on screen to two, matching the server's buy-now, and the checkout
        // reloads at 108.00.
        Buyer.tap(((CartAmountView) footer.findViewById(R.id.goodsAmountView)).getChildAt(2));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "合计：￥108.00".equals(total.getText().toString());
            }
        });
        // The second submit is made without retyping the memo.
        Buyer.tap(order.findViewById(R.id.submitPay));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TradeService.of(buyer.server).trades(buyer.id).isEmpty();
            }
        });
        // The memo must equal the typed text exactly, so a memo sent twice and joined would fail
        // here.
        assertEquals("请用纸箱", TradeService.of(buyer.server).trades(buyer.id).get(0).trade_memo);
    }

    /** A checkout that answers after the buyer left the screen touches none of its views. */
    @Test
    public void aCheckoutAnsweringAfterTheBuyerLeftTouchesNoView() throws Exception {
        buyer.add(100101, 1, false);
        // The request is sent only when the test says so; RxJava hands a crash on the main thread to its error handler.
        final TestScheduler io = new TestScheduler();
        // Every request subscribed on the io scheduler goes to io, which runs nothing until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        final List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber are collected here instead of being
        // thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
            // The activity is created, paused, stopped and destroyed while its checkout request is
            // still held, so the answer can only arrive after destroy.
            Robolectric.buildActivity(OrderActivity.class, intent).setup().pause().stop().destroy();
            // Releases the held request; settle then runs whatever it posts to the main thread.
            io.triggerActions();
            Buyer.settle();
            // Comparing with toString puts any collected throwable into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            // Reset in finally, so the following tests get the default schedulers and error
            // handler even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    /** A checkout that holds no cart info still lets the buyer go back. */
    @Test
    public void aCheckoutWithoutCartInfoStillLetsTheBuyerLeave() throws Exception {
        // Replaces the server's cart.checkout handler; every call now answers an empty map, so the
        // screen receives no cart info.
        buyer.server.method("cart.checkout", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) {
                return new HashMap<String, Object>();
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        Buyer.settle();
        // The back button must still react: it shows a dialog, which is asserted as showing.
        Buyer.tap(order.findViewById(R.id.orderBack));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
