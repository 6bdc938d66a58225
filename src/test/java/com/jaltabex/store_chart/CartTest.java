/*
 * Exercises the cart fragment reached by the /chart/hot_cart route, hosted in a plain
 * AppCompatActivity, with goods put in the cart through Buyer.add before it is shown. start builds
 * the Buyer, the remote config, the host and the fragment in that order, and commits the fragment
 * synchronously so its view exists when tests read it. showCart then makes the cart load and waits
 * for the expected number of shop groups. The tests check totals, the checkout launch, check
 * boxes, deleting, and taking a shop coupon from its popup.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.requestmodel.MyCouponListRequest;
import com.jaltabex.store_chart.ui.activity.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The cart tab (/chart/hot_cart) against the stand-in store's cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private Buyer buyer;
    private AppCompatActivity host;
    private Fragment cart;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c1");
        // The launcher that holds the cart tab sets up the remote switch its suggestions read.
        DaguanConfig.create(null);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        cart = (Fragment) ARouter.getInstance().build("/chart/hot_cart").navigation();
        // commitNow adds the fragment at once, so cart.getView() is non-null as soon as start
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
    }

    @After
    public void stop() {
        buyer.stop();
    }

    private String text(int id) {
        return ((TextView) cart.getView().findViewById(id)).getText().toString();
    }

    /**
     * setUserVisibleHint(true) is what makes the cart load here; the poll then waits until the
     * expandable list shows one group per shop, equal to shops.
     */
    private void showCart(final int shops) throws Exception {
        cart.setUserVisibleHint(true);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ExpandableListView list = cart.getView().findViewById(R.id.cartListView);
                return list.getExpandableListAdapter().getGroupCount() == shops;
            }
        });
    }

    @Test
    public void showsWhatWasAddedAndChecksItOut() throws Exception {
        // Both adds answer "ok"; the two goods belong to different shops, giving two groups, the
        // first of them holding one goods.
        assertEquals("ok", buyer.add(100101, 2, false));
        assertEquals("ok", buyer.add(200101, 1, false));
        showCart(2);
        ExpandableListView list = cart.getView().findViewById(R.id.cartListView);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        // ￥177 is both goods checked: 98 for two of 100101 plus 79 for 200101, going by the ￥98
        // left when 200101 is unchecked in the next test.
        assertEquals("￥177", text(R.id.totalPrice));

        Buyer.tap(cart.getView().findViewById(R.id.goPay));
        Intent checkout = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), checkout.getComponent().getClassName());
        // The default is true, so the assertion holds only if the extra was set to false, which
        // marks a cart checkout rather than a buy-now.
        assertEquals(false, checkout.getBooleanExtra("is_fastbuy", true));
    }

    /** The row the cart shows for a shop (group) or one of its goods (child). */
    private View row(int group, int child) {
        ExpandableListView list = cart.getView().findViewById(R.id.cartListView);
        // A negative child asks for the shop's group view, otherwise the goods row; either view is
        // built fresh by the adapter without a convertView and is not laid out in the list.
        return child < 0 ? list.getExpandableListAdapter().getGroupView(group, true, null, list)
                : list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    @Test
    public void uncheckedGoodsLeaveTheTotalAndCheckedOnesCanBeDeleted() throws Exception {
        buyer.add(100101, 2, false);
        buyer.add(200101, 1, false);
        showCart(2);
        // Unchecks the only goods of the second shop, 200101, which leaves two of 100101 at ￥98.
        Buyer.tap(row(1, 0).findViewById(R.id.goodsCheckBox));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "￥98".equals(text(R.id.totalPrice));
            }
        });
        // Manage mode shows the delete button, and the delete asks for confirmation in a dialog
        // whose submit button is tapped next.
        Buyer.tap(cart.getView().findViewById(R.id.manageTextView));
        Buyer.tap(cart.getView().findViewById(R.id.delGoods));
        Buyer.tap(ShadowDialog.getLatestDialog().findViewById(com.jaltabex.framework.R.id.frameword_dialog_submit));
        // After the delete the cart reloads with a single shop, and the name of its first goods is
        // asserted.
        showCart(1);
        assertEquals("纯棉圆领T恤", ((TextView) row(0, 0).findViewById(R.id.goodsName)).getText().toString());
    }

    @Test
    public void shopCouponsOpenFromTheShopRowAndOneIsTaken() throws Exception {
        buyer.add(100101, 1, false);
        showCart(1);
        // The coupon button sits on the shop row (child -1); it opens a popup window whose list
        // loads two coupons.
        Buyer.tap(row(0, -1).findViewById(R.id.shopCoupon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView coupons = popup.getContentView().findViewById(R.id.recyclerView);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return coupons.getAdapter().getItemCount() == 2;
            }
        });
        // Laid out so that the coupon view holders exist before position 0 is tapped.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 480, 2000);
        Buyer.tap(coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_status));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "领取成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With is_valid set to 1, the list read through CartApiClient holds exactly the one coupon
        // just taken.
        MyCouponListRequest mine = new MyCouponListRequest();
        mine.is_valid = 1;
        assertEquals(1, Buyer.answer(CartApiClient.getBaseUrl().getMyCouponList(mine)).getList().size());
    }
}
