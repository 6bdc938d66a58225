/*
 * Drives the trade-cancellation screens in Robolectric against a Buyer whose server holds the
 * goods, stock and trades that the screens read. Each test gets a fresh Buyer in start and stops
 * it in stop. Screens are opened by route through ChartRouteUtils, the started activity is picked
 * up with Buyer.started, and Buyer.await polls until the asynchronously loaded data shows. The
 * first test follows one trade from order through cancel, the count from ChartModuleFacade, the
 * cancelled list and the detail, and checks the server's trade status and stock after the cancel.
 * The second checks that a pull-down refresh ends when requests fail.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.server.GoodsService;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.ui.activity.CancelListActivity;
import com.jaltabex.store_chart.ui.activity.TradeCancelActivity;
import com.jaltabex.store_chart.ui.activity.TradeCanceledDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Cancelling a trade (/chart/cancel_trade), the cancelled list and a cancellation's detail. */
@RunWith(RobolectricTestRunner.class)
public class CancelTest {

    /**
     * Per-test buyer; its server field is read directly to check trades and stock after the
     * screens act.
     */
    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c5");
    }

    @After
    public void stop() {
        buyer.stop();
    }


    /**
     * RecyclerView creates view holders only after a layout pass, so this measures the list and
     * lays it out in a 480 by 4000 box; without it findViewHolderForAdapterPosition returns null
     * and the taps below fail.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }

    @Test
    public void cancellingClosesTheTradeAndGivesItsStockBack() throws Exception {
        String tid = buyer.order(100201, 3);
        // The same Sku object is read again after the cancel, so it must reflect the server's live
        // stock: 77 after ordering 3, then 77 + 3 = 80 once the cancel gives them back.
        final GoodsService.Sku sku = GoodsService.of(buyer.server).sku(100201);
        assertEquals(77, sku.store);

        ChartRouteUtils.openCancelTrade(tid);
        final TradeCancelActivity cancel = Buyer.started(RuntimeEnvironment.getApplication(), TradeCancelActivity.class);
        final RecyclerView reasons = cancel.findViewById(R.id.reasonList);
        // The cancel screen loads its reasons asynchronously; all five rows must be present before
        // position 1 can be tapped.
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reasons.getAdapter().getItemCount() == 5;
            }
        });
        layout(reasons);
        // Picks the reason at position 1, whose text reappears as the detail's cancel reason
        // asserted at the end.
        Buyer.tap(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reasonContainer));
        Buyer.tap(cancel.findViewById(R.id.cancelSubmit));
        // isFinishing turns true once the submit's answer closes the screen, so the server state
        // below is read only after the cancel went through.
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cancel.isFinishing();
            }
        });
        TradeService.Trade trade = TradeService.of(buyer.server).trades(buyer.id).get(0);
        assertEquals(TradeService.TRADE_CLOSED, trade.status);
        assertEquals(80, sku.store);

        // The mine tab's count of cancelled trades, then the list and the detail.
        final List<Integer> count = new ArrayList<>();
        // fetchCount delivers the count through onResult; the list collects it so that the poll
        // below can wait for it, and onDone needs no work here.
        ChartModuleFacade.getInstance().fetchCount(new CompletionCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                count.add(result);
            }

            @Override
            public void onDone() {
            }
        });
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !count.isEmpty();
            }
        });
        // One trade was closed, so the count is 1.
        assertEquals(1, (int) count.get(0));

        ChartRouteUtils.openTradeCanceledList();
        CancelListActivity list = Buyer.started(RuntimeEnvironment.getApplication(), CancelListActivity.class);
        // CustomSmartRefreshLayout wraps the RecyclerView, and the rows are read from it.
        final RecyclerView rows = ((CustomSmartRefreshLayout) list.findViewById(R.id.refreshLayout)).getRecyclerView();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 3;
            }
        });
        layout(rows);
        // Tapping the goods of row 1 opens the detail, which Buyer.started then picks up.
        Buyer.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goodsContainer));
        final TradeCanceledDetailActivity detail = Buyer.started(RuntimeEnvironment.getApplication(), TradeCanceledDetailActivity.class);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.cancelReason)).length() > 0;
            }
        });
        assertEquals("信息填写错误，重新下单", ((TextView) detail.findViewById(R.id.cancelReason)).getText().toString());
        assertEquals(tid, ((TextView) detail.findViewById(R.id.tradeId)).getText().toString());
        // The step view has four children and the last one is selected.
        LinearLayout steps = detail.findViewById(R.id.stepView);
        assertEquals(4, steps.getChildCount());
        assertTrue(steps.getChildAt(3).isSelected());
    }

    /** A pull-down whose list request fails (the store cannot be reached) ends. */
    @Test
    public void aFailedListRequestEndsThePullDown() throws Exception {
        ChartRouteUtils.openTradeCanceledList();
        CancelListActivity list = Buyer.started(RuntimeEnvironment.getApplication(), CancelListActivity.class);
        // This buyer has no cancelled trades, so the list settles on its empty view; waiting for
        // it means the first load is over before requests start failing.
        final View empty = list.findViewById(R.id.emptyView);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // From here on the store cannot be reached, so the pull-down's list request fails.
        buyer.unreachable();
        final SmartRefreshLayout pull = ((CustomSmartRefreshLayout) list.findViewById(R.id.refreshLayout)).getSmartRefreshLayout();
        // autoRefresh returns true only when it starts a refresh, so a silently ignored call fails
        // here.
        assertTrue(pull.autoRefresh());
        // Advances the main looper's clock by 300 ms so the delayed refresh runs and sends its
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The test relies on the failed request ending the refreshing state.
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pull.isRefreshing();
            }
        });
    }
}
