/*
 * Exercises shop coupons end to end: taking them through ChartModuleFacade.queryStatus as the
 * goods detail does, picking one at checkout and seeing the trade's discount, listing them under
 * my coupons, and opening the goods a coupon covers. Each test starts with a fresh Buyer, and take
 * waits for the status reported to onFailure. The checkout tests build OrderActivity from an
 * intent and tap the promotion row to open a popup of choices. The my-coupons tests take a
 * fragment out of the view pager and poll its list.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.http.model.coupon.CouponGoodsInfo;
import com.jaltabex.store_chart.adapter.CouponGoodsListAdapter;
import com.jaltabex.store_chart.adapter.MyCouponListAdapter;
import com.jaltabex.store_chart.ui.activity.CouponDetailActivity;
import com.jaltabex.store_chart.ui.activity.MyCouponActivity;
import com.jaltabex.store_chart.ui.activity.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Shop coupons: taking them, the checkout using one, my coupons and the goods a coupon buys. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c8");
    }

    @After
    public void stop() {
        buyer.stop();
    }

    /** Takes a coupon the way the goods detail does; the answer is the status it reports (onFailure carries them all). */
    private String take(int couponId) throws Exception {
        // The answer can arrive later, so answers is polled until it holds one; because take
        // blocks this way, several takes in one expression run one after another.
        final List<String> answers = new ArrayList<>();
        ChartModuleFacade.getInstance().queryStatus(couponId, new ResultCallback() {
            @Override
            public void onFailure(String status) {
                answers.add(status);
            }

            @Override
            public void onComplete() {
            }
        });
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answers.isEmpty();
            }
        });
        return answers.get(0);
    }


    @Test
    public void takingACouponKeepsToItsLimitAndItsDates() throws Exception {
        // 501 allows two a user, 503 has expired.
        assertEquals(Arrays.asList("0", "0", "105", "102"), Arrays.asList(take(501), take(501), take(501), take(503)));
    }

    @Test
    public void checkoutTakesTheCouponOffAndTheTradeUsesItUp() throws Exception {
        take(501);
        buyer.add(100101, 2, false);
        buyer.add(300201, 1, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        final OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // The bottom bar's total, reached through submitPay's parent because rows in the list may
        // hold their own totalPrice.
        final TextView total = ((View) order.findViewById(R.id.submitPay).getParent()).findViewById(R.id.totalPrice);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return total.length() > 0;
            }
        });
        // 147 of goods, free shipping, no coupon until the buyer picks one: the coupon (10 off),
        // then 不使用优惠券, then the coupon again; the trade is then made from the checkout loaded.
        assertEquals("合计：￥147.00", total.getText().toString());
        for (final String expected : new String[] {"合计：￥137.00", "合计：￥147.00", "合计：￥137.00"}) {
            ListView list = order.findViewById(R.id.orderListView);
            // Each tap on the promotion row at position 3 opens a fresh popup, which is read as
            // the latest popup window.
            Buyer.tap(list.getAdapter().getView(3, null, list).findViewById(R.id.promotionArea));
            RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
            choices.measure(0, 0);
            choices.layout(0, 0, 480, 2000);
            // Position 0 is the choice without a coupon and position 1 is the coupon, so an
            // expected 147 picks 0 and 137 picks 1.
            Buyer.tap(choices.findViewHolderForAdapterPosition(expected.contains("147") ? 0 : 1).itemView.findViewById(R.id.coupon_container));
            Buyer.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return expected.equals(total.getText().toString());
                }
            });
        }
        Buyer.tap(order.findViewById(R.id.aliPayRelativeLayout));
        Buyer.tap(order.findViewById(R.id.submitPay));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order.isFinishing();
            }
        });
        TradeService.Trade trade = TradeService.of(buyer.server).trades(buyer.id).get(0);
        // The coupon's 10 off is recorded as the trade's discount.
        assertEquals("10.00", trade.discount_fee);

        ChartRouteUtils.openMyCoupon();
        MyCouponActivity coupons = Buyer.started(RuntimeEnvironment.getApplication(), MyCouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.my_coupon_view_pager);
        // Tab 1 of my coupons lists the used coupon; instantiateItem returns the fragment the
        // pager already made, so its view can be read.
        pager.setCurrentItem(1);
        final View used = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        final RecyclerView rows = ((CustomSmartRefreshLayout) used.findViewById(R.id.refreshLayout)).getRecyclerView();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null before the fragment's first load, so it is checked
                // before counting.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
            }
        });
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        // Tapping the used coupon starts a detail that carries the tid of the trade that used it.
        Buyer.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_container));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(trade.tid, detail.getStringExtra("tid"));
    }

    @Test
    public void checkoutListsACouponTheGoodsDoNotReach() throws Exception {
        // 501 takes 10 off from 99; 49 of goods do not reach it, so no coupon is usable.
        take(501);
        buyer.add(100101, 1, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        final ListView list = Robolectric.buildActivity(OrderActivity.class, intent).setup().get().findViewById(R.id.orderListView);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // Only one goods here, so the promotion row is at position 2.
        Buyer.tap(list.getAdapter().getView(2, null, list).findViewById(R.id.promotionArea));
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // The popup offers a single choice, since the coupon does not apply.
        assertEquals(1, choices.getAdapter().getItemCount());
    }

    @Test
    public void couponShowsTheGoodsItBuys() throws Exception {
        ChartRouteUtils.openCouponDetail("", 502, 0, "1");
        CouponDetailActivity detail = Buyer.started(RuntimeEnvironment.getApplication(), CouponDetailActivity.class);
        final RecyclerView goods = ((CustomSmartRefreshLayout) detail.findViewById(R.id.goods_search_result_layout)).getRecyclerView();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0;
            }
        });
        // The adapter's list holds the goods rows, exactly one here, with item 1001.
        List<CouponGoodsInfo> rows = ((CouponGoodsListAdapter) goods.getAdapter()).getCoupons();
        assertEquals(1, rows.size());
        assertEquals(1001, rows.get(0).getItem_id());
        // The coupon's terms show beside its price.
        assertTrue(detail.findViewById(R.id.coupon_use_limit).isShown());
    }

    /** A coupon that a trade uses up leaves the valid tab of my coupons when the buyer comes back to it. */
    @Test
    public void aCouponUsedUpLeavesTheValidTabOnResume() throws Exception {
        take(501);
        ChartRouteUtils.openMyCoupon();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built through an ActivityController rather than Buyer.started, so the test can pause and
        // resume the screen.
        ActivityController<MyCouponActivity> coupons = Robolectric.buildActivity(MyCouponActivity.class, intent).setup();
        ViewPager pager = coupons.get().findViewById(R.id.my_coupon_view_pager);
        final View valid = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        final RecyclerView rows = ((CustomSmartRefreshLayout) valid.findViewById(R.id.refreshLayout)).getRecyclerView();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }
        });
        // The code of the taken coupon, passed to the order so that the trade uses it up.
        String code = ((MyCouponListAdapter) rows.getAdapter()).getCoupons().get(0).getCoupon_code();
        // Paused while the coupon is used on the server, so only resume can refresh the list.
        coupons.pause();
        // 3 x 49 of the coupon's shop reach its 99.
        buyer.order(100101, 3, code);
        coupons.resume();
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The valid list must empty after resume, and its empty view shows instead.
                return rows.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals(View.VISIBLE, valid.findViewById(R.id.emptyView).getVisibility());
    }
}
