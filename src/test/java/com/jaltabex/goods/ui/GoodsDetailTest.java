/*
 * Opens GoodsDetailActivity through its ARouter route for a given item_id. The tests check the
 * detail tab's texts, the SKU panel shared by buy now and add to cart, the rates tab with its
 * paging and folded row, the picture previews, and the favourite button. Each test signs in a new
 * Shopper whose server holds the goods, and some first change that data through GoodsService.
 * Results are read back from the screen through Shopper.texts and from the server through the cart
 * API or FavoriteService. Loading may finish later, so the helpers and tests await the state they
 * need before they tap or assert.
 */
package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.goods.R;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.http.model.RateList.Rate;
import com.jaltabex.goods.ui.activity.GoodsDetailActivity;
import com.jaltabex.goods.ui.activity.GoodsRateImgPreviewActivity;
import com.jaltabex.goods.ui.activity.PhotoViewActivity;
import com.jaltabex.goods.ui.adapter.RatesDetailListAdapter;
import com.jaltabex.server.FavoriteService;
import com.jaltabex.server.GoodsService;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.cart.CartData;
import com.jaltabex.store_chart.http.model.cart.Goods;
import com.jaltabex.store_chart.http.requestmodel.GetCartRequest;
import com.jaltabex.user.StoreUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The goods detail: what the route opens, its SKU panel and its rates. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Its server and id let tests change the goods and check favourites and the cart on the server
     * side.
     */
    private Shopper shopper;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d1");
    }

    @After
    public void stop() {
        shopper.stop();
    }

    /**
     * Passes item_id as an int extra on the "/goods/goods_detail" route, then waits until the
     * fragment tagged "detail_tab" has its view, so callers can find the detail's views right
     * away.
     */
    private static GoodsDetailActivity open(int itemId) throws Exception {
        final GoodsDetailActivity screen = Shopper.open(ARouter.getInstance().build("/goods/goods_detail")
                .withInt("item_id", itemId), GoodsDetailActivity.class);
        await(() -> {
            Fragment detail = screen.getSupportFragmentManager().findFragmentByTag("detail_tab");
            return detail != null && detail.getView() != null;
        });
        return screen;
    }

    @Test
    public void routeOpensTheGoodsWithItsShopRatesAndSameGoods() throws Exception {
        final GoodsDetailActivity screen = open(2001);
        // Reading from the decor view takes in every fragment and panel on the screen; the list is
        // used as the failure message.
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("纯棉圆领T恤"));
        assertTrue(shown.toString(), shown.contains("已疯抢1200件"));
        assertTrue(shown.toString(), shown.contains("优选服饰店"));
        assertTrue(shown.toString(), shown.contains("(2)"));
        // The same-goods list under the description: goods of the same branch first.
        final RecyclerView same = screen.findViewById(R.id.lay_same_goods_container).findViewById(R.id.recyclerView);
        // The same-goods list fills after the detail itself, so it is awaited separately.
        await(() -> same.getAdapter() != null && same.getAdapter().getItemCount() > 0);
        assertEquals("商务长袖衬衫", texts(same).get(0));
    }

    @Test
    public void detailShowsTheShopCouponsTheGoodsCanUse() throws Exception {
        // containsAll passes whatever the order of the coupons and whatever other coupons are
        // shown.
        List<String> shown = texts(open(1001).findViewById(R.id.promotion_container));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("自营店满99减10", "坚果专享券")));
    }

    /** The value tag of a spec row (rows in spec_id order) on the open SKU panel. */
    private static View specValue(GoodsDetailActivity screen, int row, String value) {
        // Rows follow spec_id order, so row 0 is the first spec.
        RecyclerView rows = screen.findViewById(R.id.chooseValueRecyclerView);
        // The result is ignored; the call runs the main looper so the RecyclerView lays out its
        // rows before getChildAt.
        texts(rows);
        // getChildAt counts only rows that are laid out, so row must be one on screen.
        ViewGroup tags = rows.getChildAt(row).findViewById(R.id.goods_spec_content);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // A tag matches if any visible text inside it equals value.
            if (texts(tags.getChildAt(i)).contains(value)) {
                return tags.getChildAt(i);
            }
        }
        // Fails the test, naming the value that no tag shows.
        throw new AssertionError("no value " + value);
    }

    @Test
    public void buyNowAsksForSpecsAndFindsTheirSkuInSpecOrder() throws Exception {
        GoodsDetailActivity screen = open(2001);
        tap(screen.findViewById(R.id.buyTextView));
        // Buy now opens the panel before any SKU is chosen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chooseRelativeLayout).getVisibility());
        TextView ok = screen.findViewById(R.id.tv_ok_buy);

        // Size before colour: the SKU key still follows spec_id order (colour, then size).
        tap(specValue(screen, 1, "M"));
        tap(specValue(screen, 0, "黑色"));
        // Chosen size first and colour second, yet the name reads colour then size.
        assertEquals("黑色 M", ((TextView) screen.findViewById(R.id.chooseNameTextView)).getText().toString());
        // A combination that is sold out leaves the confirm button disabled.
        assertFalse("black M is sold out", ok.isEnabled());

        // A second tag in the same row replaces M; black L is in stock, so confirming is enabled
        // again.
        tap(specValue(screen, 1, "L"));
        assertTrue(ok.isEnabled());
        assertEquals("黑色 L", ((TextView) screen.findViewById(R.id.chooseNameTextView)).getText().toString());
    }

    @Test
    public void ratesTabListsRatesWithWordsAndFoldsTheOthers() throws Exception {
        final GoodsDetailActivity screen = open(1001);
        // Tapping the rates area shows the fragment tagged "rate_tab".
        tap(screen.findViewById(R.id.evaluateRelativeLayout));
        final Fragment rates = screen.getSupportFragmentManager().findFragmentByTag("rate_tab");
        assertTrue(rates.isVisible());
        List<String> tabs = texts(rates.getView().findViewById(R.id.rates_flexbox_layout));
        // Exactly these two filter tabs with their counts, in this order.
        assertEquals("[全部(4), 有图(2)]", tabs.toString());

        final RecyclerView list = rates.getView().findViewById(R.id.rateListViewPager)
                .findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertTrue(texts(list).contains("很新鲜，每天一袋刚好。"));
        // Row 3 is a Rate too, but its content is a count of the rates it folds.
        Rate folded = ((RatesDetailListAdapter) list.getAdapter()).getItem(3);
        assertEquals("折叠了1条无文字评论", folded.getContent());

        // Back from the rates tab returns to the detail tab instead of leaving the screen.
        screen.onBackPressed();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("detail_tab").isVisible());
    }

    @Test
    public void bannerOpensThePicturesFullScreenWithTheBuyButton() throws Exception {
        GoodsDetailActivity screen = open(3003);
        ViewGroup banner = screen.findViewById(R.id.mainBanner);
        // Run for the layout only, so the banner's pages exist before they are read.
        texts(banner);
        // The banner's first child holds its page views, and the first page is tapped.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        tap(pages.getChildAt(0));

        PhotoViewActivity photos = StoreUser.started(screen, PhotoViewActivity.class);
        // The label reads the position as picture number over the total count, here the first of
        // two.
        assertEquals("1/2", ((TextView) photos.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("无线蓝牙耳机", ((TextView) photos.findViewById(R.id.tv_goods_title)).getText().toString());
        // The photo screen opens the SKU panel on its own layout.
        tap(photos.findViewById(R.id.tv_buy));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.chooseRelativeLayout).getVisibility());
    }

    @Test
    public void ratePictureOpensTheRatesPicturesWithTheirWordsAndKeepsThemWhenRecreated() throws Exception {
        final GoodsDetailActivity screen = open(1001);
        tap(screen.findViewById(R.id.evaluateRelativeLayout));
        final RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("rate_tab").getView()
                .findViewById(R.id.rateListViewPager).findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Lays out the rate rows before getChildAt.
        texts(list);
        // The newest rate has two pictures; its second one.
        ViewGroup pictures = list.getChildAt(0).findViewById(R.id.rateAddPic);
        // Child 1 is the second picture, so the preview opens at "2/2".
        tap(pictures.getChildAt(1));

        ActivityController<GoodsRateImgPreviewActivity> preview = Robolectric.buildActivity(
                GoodsRateImgPreviewActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        assertEquals("2/2", ((TextView) preview.get().findViewById(R.id.tv_position)).getText().toString());
        assertEquals("很新鲜，每天一袋刚好。", ((TextView) preview.get().findViewById(R.id.tv_goods_title)).getText().toString());
        // A rotation destroys and recreates the preview.
        preview.recreate();
        // The rate's text survives the recreate.
        assertEquals("很新鲜，每天一袋刚好。", ((TextView) preview.get().findViewById(R.id.tv_goods_title)).getText().toString());
    }

    @Test
    public void addToCartPutsTheChosenSkuInTheCart() throws Exception {
        GoodsDetailActivity screen = open(2001);
        // Add to cart opens the same panel; tv_ok_buy then confirms the add.
        tap(screen.findViewById(R.id.addCartTextView));
        tap(specValue(screen, 0, "白色"));
        tap(specValue(screen, 1, "L"));
        tap(screen.findViewById(R.id.tv_ok_buy));
        // The panel hides once the add is done; waiting for that keeps the cart read below from
        // running too early.
        await(() -> screen.findViewById(R.id.chooseRelativeLayout).getVisibility() == View.GONE);

        // Reads the cart straight from the server, not from the screen.
        CartData cart = StoreUser.answer(CartApiClient.getBaseUrl().getCart(new GetCartRequest()));
        // First item of the first promotion group of the first cart entry.
        Goods line = cart.getCartlist().get(0).getPromotion_cartitems().get(0).getCartitemlist().get(0);
        // The SKU the server holds for white and L, added as a single unit.
        assertEquals(200102, line.getSku_id());
        assertEquals(1, line.getQuantity());
    }

    /** Plus at the stock keeps the quantity there and disables plus, not minus; minus enables plus again. */
    @Test
    public void plusStopsAtTheStockAndLeavesMinusWorking() throws Exception {
        // Two boxes of cookies (one SKU, no specs) left.
        GoodsService.of(shopper.server).takeStock(100201, 78);
        // Item 1002 has one SKU and no specs.
        GoodsDetailActivity screen = open(1002);
        tap(screen.findViewById(R.id.addCartTextView));
        TextView quantity = screen.findViewById(R.id.chooseNumberEditText);
        View plus = screen.findViewById(R.id.chooseAddTextView);
        View minus = screen.findViewById(R.id.chooseSubTextView);

        tap(plus);
        assertEquals("2", quantity.getText().toString());
        // A second tap on plus stops at the stock of 2 and disables plus, while minus stays
        // enabled.
        tap(plus);
        assertEquals("2", quantity.getText().toString());
        assertFalse(plus.isEnabled());
        assertTrue(minus.isEnabled());

        tap(minus);
        assertEquals("1", quantity.getText().toString());
        // Going below the stock enables plus again.
        assertTrue(plus.isEnabled());
    }

    @Test
    public void aSpecCombinationWithoutSkuAddsNothingToTheCart() throws Exception {
        GoodsDetailActivity screen = open(2003);
        tap(screen.findViewById(R.id.addCartTextView));
        // Its one colour is chosen up front and comes in M only: S leaves no SKU chosen.
        tap(specValue(screen, 1, "M"));
        // The second tag in the size row replaces M with S.
        tap(specValue(screen, 1, "S"));
        tap(screen.findViewById(R.id.tv_ok_buy));
        // With no change on screen to wait for, the test settles instead of awaiting before it
        // reads the cart.
        StoreUser.settle();

        CartData cart = StoreUser.answer(CartApiClient.getBaseUrl().getCart(new GetCartRequest()));
        assertEquals("[]", String.valueOf(cart.getCartlist()));
        // With no SKU chosen, confirming leaves the panel open.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chooseRelativeLayout).getVisibility());
    }

    @Test
    public void ratesTabTellsTheListOfTheRowsItAppends() throws Exception {
        for (int i = 1; i <= 18; i++) {
            // Adds 18 worded rates to item 1001 on the server, so a first page of 20 rows leaves
            // one rate for page 2.
            GoodsService.of(shopper.server).addRate(1001, "用户" + i, "good", "第" + i + "条评价", null);
        }
        final GoodsDetailActivity screen = open(1001);
        tap(screen.findViewById(R.id.evaluateRelativeLayout));
        final RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("rate_tab").getView()
                .findViewById(R.id.rateListViewPager).findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        final List<String> inserted = new ArrayList<>();
        // Registered only after the first page, so only what is appended later is recorded.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        // Scrolled to its end, the list loads page 2 (one rate), then adds the folded-count row.
        list.scrollBy(0, 100000);
        // 22 rows: the 20 already shown, the one rate of page 2 and the folded row.
        await(() -> list.getAdapter().getItemCount() == 22);
        // Two separate inserts of one row each; a whole-list refresh would record nothing here.
        assertEquals("[20+1, 21+1]", inserted.toString());
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheGoods() throws Exception {
        GoodsDetailActivity screen = open(1002);
        final TextView button = screen.findViewById(R.id.faverTextView);
        tap(button);
        // Index 1 of getCompoundDrawables is the top drawable; the shadow tells which resource it
        // came from.
        await(() -> shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.goods_ic_fav_selected);
        // The server now lists item 1002 as this shopper's favourite, with the type "item".
        assertTrue(FavoriteService.of(shopper.server).isFavorite(shopper.id, "item", 1002));
        tap(button);
        await(() -> shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.goods_ic_fav);
        assertFalse(FavoriteService.of(shopper.server).isFavorite(shopper.id, "item", 1002));
    }
}
