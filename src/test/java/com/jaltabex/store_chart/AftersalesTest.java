/*
 * Exercises the after-sales screens against a Buyer whose server holds that buyer's trades. Each
 * test creates the buyer before it runs and stops it afterwards. The app's requests change
 * server-side TradeService.Order objects, and the tests read those same objects to check statuses
 * such as aftersales_status. Screens are opened through ChartRouteUtils and picked up with
 * Buyer.started. Asynchronous answers are waited for with Buyer.await before any assertion.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.requestmodel.ApplyAftersalesRequest;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.ui.activity.AfterSalesDetailActivity;
import com.jaltabex.store_chart.ui.activity.AfterSalesListActivity;
import com.jaltabex.store_chart.ui.activity.ApplyAfterSalesActivity;
import com.jaltabex.store_chart.ui.activity.ApplyAfterSalesSuccessActivity;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.ExpressCreateRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Applying for after-sales on a received line (/chart/trade_aftersales), the list and the detail. */
@RunWith(RobolectricTestRunner.class)
public class AftersalesTest {

    /**
     * A fresh buyer per test, so trades(buyer.id).get(0) is always the one trade the test created.
     */
    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c6");
    }

    @After
    public void stop() {
        // Stops the buyer's server after each test, whether it passed or failed.
        buyer.stop();
    }


    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a choice popup with the tap and picks its row. */
    private static void choose(View opener, int row) throws Exception {
        Buyer.tap(opener);
        // The popup is not part of the activity's views, so it is fetched as the latest popup the
        // shadow application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.mListView);
        // Robolectric gives the list no size of its own. Measuring it and laying it out at
        // 480×2000 makes the RecyclerView bind its rows; without this,
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        Buyer.tap(rows.findViewHolderForAdapterPosition(row).itemView);
        Buyer.tap(popup.getContentView().findViewById(R.id.confirm));
    }

    @Test
    public void applicationIsKeptAndShownInTheListAndItsDetail() throws Exception {
        // Leaves one trade of SKU 100101, quantity 1, that is paid, shipped and finished, the
        // state in which after-sales can be applied for.
        buyer.finishedOrder(100101, 1);
        TradeService.Order line = TradeService.of(buyer.server).trades(buyer.id).get(0).orders.get(0);
        ChartRouteUtils.openTradeAftersales(line.oid);
        final ApplyAfterSalesActivity apply = Buyer.started(RuntimeEnvironment.getApplication(), ApplyAfterSalesActivity.class);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The goods name is filled only after the line's data has loaded; the choice
                // popups are used after that.
                return text(apply, R.id.goodsName).length() > 0;
            }
        });
        choose(apply.findViewById(R.id.applyType), 0);
        choose(apply.findViewById(R.id.receiveType), 1);
        choose(apply.findViewById(R.id.applyReason), 2);
        // Row 0 of the type popup is expected to read back with this text, and it must match the
        // detail's type below.
        assertEquals("退货退款", text(apply, R.id.applyType));
        ((EditText) apply.findViewById(R.id.aftersalesInstr)).setText("外盒压坏");
        Buyer.tap(apply.findViewById(R.id.aftersalesSumbit));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apply.isFinishing();
            }
        });
        assertEquals(ApplyAfterSalesSuccessActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // line is the server's own object, so the status written by the submit request is visible
        // here without another fetch.
        assertEquals("WAIT_SELLER_AGREE", line.aftersales_status);

        ChartRouteUtils.openAftersalesList();
        AfterSalesListActivity list = Buyer.started(RuntimeEnvironment.getApplication(), AfterSalesListActivity.class);
        final RecyclerView rows = ((CustomSmartRefreshLayout) list.findViewById(R.id.refreshLayout)).getRecyclerView();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for exactly three items and then opens position 1, the row whose
                // detail is checked below.
                return rows.getAdapter().getItemCount() == 3;
            }
        });
        rows.measure(0, 0);
        // Taller than in choose so that position 1 is laid out and has a view holder.
        rows.layout(0, 0, 480, 4000);
        Buyer.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.goodsContainer));
        final AfterSalesDetailActivity detail = Buyer.started(RuntimeEnvironment.getApplication(), AfterSalesDetailActivity.class);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.aftersalesReason).length() > 0;
            }
        });
        // Row 2 of the reason popup is expected to come back as this reason in the detail.
        assertEquals("商品破损", text(detail, R.id.aftersalesReason));
        assertEquals("外盒压坏", text(detail, R.id.aftersalesInstr));
        assertEquals("退货退款", text(detail, R.id.aftersalesType));
        assertEquals(line.aftersales_bn, text(detail, R.id.aftersalesBn));
    }

    @Test
    public void agreedReturnAsksForTheParcelAndShowsItOnceSent() throws Exception {
        buyer.finishedOrder(100201, 1);
        TradeService.Order line = TradeService.of(buyer.server).trades(buyer.id).get(0).orders.get(0);
        ApplyAftersalesRequest request = new ApplyAftersalesRequest();
        request.oid = line.oid;
        request.aftersales_type = "REFUND_GOODS";
        request.reason = "发错货";
        // This test applies through the API directly and then has the seller agree on the server,
        // skipping the apply screen.
        Buyer.answer(CartApiClient.getBaseUrl().applyAftersales(request));
        TradeService.of(buyer.server).agreeAftersale(line.aftersales_bn);

        ChartRouteUtils.openAftersalesDetail(line.oid, false);
        final AfterSalesDetailActivity detail = Buyer.started(RuntimeEnvironment.getApplication(), AfterSalesDetailActivity.class);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fill-shipping button appears only once the seller has agreed.
                return detail.findViewById(R.id.fillShipping).getVisibility() == View.VISIBLE;
            }
        });
        Buyer.tap(detail.findViewById(R.id.fillShipping));
        Intent fill = shadowOf(detail).getNextStartedActivity();
        assertEquals(line.aftersales_bn, fill.getStringExtra("aftersales_bn"));
        // The express form (the user module's) sends the parcel and hands back RESULT_OK.
        ExpressCreateRequest parcel = new ExpressCreateRequest();
        // The express form belongs to the user module and is not driven here. Its request is sent
        // directly, and a RESULT_OK is then delivered to the detail so it reloads.
        parcel.accessToken = buyer.token;
        parcel.aftersales_bn = line.aftersales_bn;
        parcel.corp_code = "ZTO";
        parcel.logi_no = "ZT778899";
        parcel.receiver_address = "科技园1号";
        parcel.mobile = "13800000000";
        Buyer.answer(UserApi.getBaseUrl().sendExpress(parcel));
        shadowOf(detail).receiveResult(fill, Activity.RESULT_OK, null);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.shippingInfoContainer).getVisibility() == View.VISIBLE;
            }
        });
        // Once the parcel is recorded, the button hides and the status moves on.
        assertEquals(View.GONE, detail.findViewById(R.id.fillShipping).getVisibility());
        assertEquals("WAIT_SELLER_CONFIRM_GOODS", line.aftersales_status);
    }

    /** A list request that fails (the store cannot be reached) ends the refresh the list opens with. */
    @Test
    public void aFailedListRequestEndsTheRefresh() throws Exception {
        buyer.unreachable();
        ChartRouteUtils.openAftersalesList();
        AfterSalesListActivity list = Buyer.started(RuntimeEnvironment.getApplication(), AfterSalesListActivity.class);
        final SmartRefreshLayout pull = ((CustomSmartRefreshLayout) list.findViewById(R.id.refreshLayout)).getSmartRefreshLayout();
        // Advances the main looper's clock 300 ms so delayed work posted while the list opens runs
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pull.isRefreshing();
            }
        });
    }
}
