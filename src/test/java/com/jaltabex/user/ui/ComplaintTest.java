/*
 * Robolectric tests that drive the complaint screens against the in-process store server held by a
 * Buyer. Setup gives the buyer one shipped trade and marks its first order line's after-sale as
 * refused by the seller. The main test files a complaint through the create form, finds it in the
 * list, opens its detail and withdraws it, checking the line's complaints_status at each stage.
 * The second test checks that a pull-to-refresh on an empty complaint list stops refreshing.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.Buyer;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.ui.activity.ComplainListActivity;
import com.jaltabex.user.ui.activity.ComplaintCancelActivity;
import com.jaltabex.user.ui.activity.ComplaintCreateActivity;
import com.jaltabex.user.ui.activity.ComplaintDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Complaints about an order line whose after-sale the shop refused, from the trade's detail page. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /**
     * Signed-in buyer whose server answers every screen in these tests; stop() shuts it down after
     * each test.
     */
    private Buyer buyer;
    /**
     * The server-side order line. Assertions read its complaints_status after the screens act, so
     * they expect the server's updates to land on this object.
     */
    private TradeService.Order line;

    @Before
    public void refusedAftersale() throws Exception {
        buyer = new Buyer("0000000000000b11");
        // Seeds one shipped trade. The get(0) calls below take its first trade and then that
        // trade's first order line.
        buyer.shippedOrder(200101, 1);
        line = TradeService.of(buyer.server).trades(buyer.id).get(0).orders.get(0);
        // The shop refused the line's after-sale.
        line.aftersales_status = "SELLER_REFUSE_BUYER";
    }

    @After
    public void stop() {
        buyer.stop();
    }

    /**
     * Polls through StoreUser.await until the screen has called finish(). Submit tests use this to
     * wait for a form to close after the server answers.
     */
    private static void finished(final Activity screen) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The trade detail's "complain" button, the type picker and the form. */
    private void complain() throws Exception {
        // The route call starts the create screen for this line's oid. StoreUser.started then
        // returns the instance that was launched.
        UserRouteUtils.openComplaintCreate(line.oid);
        ComplaintCreateActivity create = StoreUser.started(RuntimeEnvironment.getApplication(), ComplaintCreateActivity.class);
        tap(create.findViewById(R.id.llc_complaint_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The NumberPicker has no id of its own, so it is reached by layout position: two parents
        // up from the picker's submit button, then the third child. Any change to that dialog
        // layout breaks this lookup.
        NumberPicker types = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.picker_submit).getParent().getParent()).getChildAt(2);
        // Index 1 picks the type that the next assertion expects the form to show as 配送问题.
        types.setValue(1);
        tap(picker.findViewById(R.id.picker_submit));
        assertEquals("配送问题", ((TextView) create.findViewById(R.id.tv_complaint_type_hint)).getText().toString());
        ((TextView) create.findViewById(R.id.edit_phone_hint)).setText("13800000000");
        ((TextView) create.findViewById(R.id.edit_content)).setText("快递一直没送到");
        // After the submit, finished waits for the form to close, which is the sign the complaint
        // was filed.
        tap(create.findViewById(R.id.confirmTextView));
        finished(create);
    }

    @Test
    public void complainsWithThePickedTypeAndWithdrawsItFromItsDetail() throws Exception {
        complain();
        // A newly filed complaint leaves the line in WAIT_SYS_AGREE.
        assertEquals("WAIT_SYS_AGREE", line.complaints_status);
        ComplainListActivity complaints = StoreUser.open("/user/complain", ComplainListActivity.class);
        final RecyclerView list = ((CustomSmartRefreshLayout) complaints.findViewById(R.id.complain_pull_refresh_layout)).getRecyclerView();
        // The list loads asynchronously, so the test waits until the adapter holds the single
        // complaint.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // Robolectric does not lay views out by itself. Measuring and laying out at 480×2000 makes
        // the RecyclerView create its rows, so getChildAt(0) returns a view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.getChildAt(0);
        assertEquals("配送问题", ((TextView) row.findViewById(R.id.tv_complain_type)).getText().toString());
        // Tapping the row starts ComplaintDetailActivity, which the next line fetches.
        tap(row);

        final ComplaintDetailActivity detail = StoreUser.started(RuntimeEnvironment.getApplication(), ComplaintDetailActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the cancel button becomes visible, and only then is the
                // loaded content checked.
                return detail.findViewById(R.id.tv_cancel_complaint).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("快递一直没送到", ((TextView) detail.findViewById(R.id.tv_complaint_content)).getText().toString());
        tap(detail.findViewById(R.id.tv_cancel_complaint));
        // The tap only records the intent, so the cancel screen is built by hand from that intent.
        Intent cancelling = shadowOf(detail).getNextStartedActivity();
        ComplaintCancelActivity cancel = Robolectric.buildActivity(ComplaintCancelActivity.class, cancelling).setup().get();
        ((TextView) cancel.findViewById(R.id.edit_content)).setText("商家已经补发了");
        // The cancel screen submits through a control whose id comes from the framework module's
        // R. finished then waits for the screen to close.
        tap(cancel.findViewById(com.jaltabex.framework.R.id.frameword_dialog_cancel));
        finished(cancel);
        // A withdrawn complaint moves the line to CLOSED.
        assertEquals("CLOSED", line.complaints_status);
    }

    @Test
    public void aPullDownOnAnEmptyListEnds() throws Exception {
        // This test files no complaint, so the list must settle on its empty view.
        ComplainListActivity complaints = StoreUser.open("/user/complain", ComplainListActivity.class);
        final View empty = complaints.findViewById(R.id.emptyView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        final SmartRefreshLayout pull = ((CustomSmartRefreshLayout) complaints.findViewById(R.id.complain_pull_refresh_layout)).getSmartRefreshLayout();
        // Pulled down as far as the header starts a refresh; the list is still empty.
        assertTrue(pull.autoRefresh());
        // Advances the main looper's clock by 300 ms so the refresh's delayed work runs. The test
        // then waits for refreshing to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pull.isRefreshing();
            }
        });
    }
}
