/*
 * Opens shop pages by the /shop/goods_shop route with a shopId and checks them once the server's
 * data shows. Shop 1 has a goods widget and a category panel that starts the shop category screen.
 * Its favourite button must reach the server's records. Shop 2 has no goods widget, and a tap on
 * one of its goods starts that goods' detail. A new Shopper serves each test and is stopped after
 * it.
 */
package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.goods.R;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.ui.activity.GoodsShopActivity;
import com.jaltabex.goods.ui.activity.GoodsShopCategoryActivity;
import com.jaltabex.server.FavoriteService;
import com.jaltabex.user.StoreUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop's page (route /shop/goods_shop) and its categories. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private Shopper shopper;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d5");
    }

    @After
    public void stop() {
        shopper.stop();
    }

    @Test
    public void shopPageShowsItsWidgetsAndOpensACategory() throws Exception {
        final GoodsShopActivity shop = Shopper.open(ARouter.getInstance().build("/shop/goods_shop").withInt("shopId", 1),
                GoodsShopActivity.class);
        final RecyclerView page = shop.findViewById(R.id.recyclerView);
        await(() -> texts(page).contains("官方自营店"));
        assertTrue(texts(page).contains("在售商品 7 件"));
        // The goods widget's cells show their goods.
        await(() -> texts(page).contains("每日坚果混合装"));

        tap(shop.findViewById(R.id.tv_category));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.lay_category).getVisibility());
        ListView categories = shop.findViewById(R.id.lv_category);
        // The panel's first row has empty text, followed by the shop's two categories.
        assertEquals("[, 零食茶饮, 数码配件]", texts(categories).toString());
        // Position 2 is the third row, 数码配件; choosing it closes the panel.
        categories.performItemClick(null, 2, 2);
        assertEquals(View.GONE, shop.findViewById(R.id.lay_category).getVisibility());

        // The category screen is the activity the shop started; its list must reach three goods.
        GoodsShopCategoryActivity category = StoreUser.started(shop, GoodsShopCategoryActivity.class);
        final RecyclerView goods = category.findViewById(R.id.recyclerView);
        await(() -> goods.getAdapter().getItemCount() == 3);
        assertTrue(texts(goods).contains("20W 快充充电器"));

        tap(shop.findViewById(R.id.tv_favor));
        // The favourite is checked on the server side, by the shopper's id, the type "shop" and
        // shop id 1.
        await(() -> FavoriteService.of(shopper.server).isFavorite(shopper.id, "shop", 1));
    }

    @Test
    public void shopWithoutGoodsWidgetListsItsGoodsThatOpenTheirDetail() throws Exception {
        GoodsShopActivity shop = Shopper.open(ARouter.getInstance().build("/shop/goods_shop").withInt("shopId", 2),
                GoodsShopActivity.class);
        final RecyclerView page = shop.findViewById(R.id.recyclerView);
        await(() -> texts(page).contains("纯棉圆领T恤"));
        // Only the child showing the T-shirt has its main layout tapped.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (texts(page.getChildAt(i)).contains("纯棉圆领T恤")) {
                tap(page.getChildAt(i).findViewById(R.id.mainRelativeLayout));
            }
        }
        // The detail screen is not built; only the started intent's goods id is checked.
        assertEquals(2001, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("item_id", 0));
    }
}
