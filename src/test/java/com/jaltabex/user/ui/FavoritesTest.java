/*
 * Tests for favourites through UserModuleFacade and the two favourite list screens, backed by the
 * StoreUser server's FavoriteService. mark chooses one of three facade calls from a string key and
 * waits for its first callback. shopMarked reads a shop's state through checkStatus. The tests
 * toggle a shop on and off, remove the newest goods favourite with a long press and its
 * confirmation, and tap the newest shop to open its page.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.ui.activity.GoodsShopActivity;
import com.jaltabex.server.FavoriteService;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.ui.activity.GoodsFavListActivity;
import com.jaltabex.user.ui.activity.ShopFavListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Favourites: the goods and shop pages mark them through the facade, the Mine tab lists them. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private StoreUser user;

    @Before
    public void signIn() throws Exception {
        user = new StoreUser("00000000000000f1");
        // The launcher makes the remote setting the list's exposure reports read.
        DaguanConfig.create(null);
    }

    @After
    public void stop() {
        user.stop();
    }

    /** Runs one of the facade's favourite calls and waits for its answer (onFailure is its success). */
    private void mark(String call, String id) throws Exception {
        // Records which callback answered; only the first entry is checked.
        final List<String> answered = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onComplete() {
                // The helper treats onComplete as the error path, so an answer here fails the
                // assertion below.
                answered.add("error");
            }

            @Override
            public void onFailure(String message) {
                answered.add("done");
            }
        };
        UserModuleFacade facade = UserModuleFacade.getInstance();
        // addGoods maps to queryItem and addShop to loadItem. Any other key, including removeShop,
        // runs saveItem; for example, mark("removeShop", "2") calls saveItem("2").
        if ("addGoods".equals(call)) {
            facade.queryItem(id, callback);
        } else if ("addShop".equals(call)) {
            facade.loadItem(id, callback);
        } else {
            facade.saveItem(id, callback);
        }
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answered.isEmpty();
            }
        });
        assertEquals("done", answered.get(0));
    }

    /**
     * Returns the first value passed to onResult and ignores onDone. If onResult is never called,
     * the wait does not succeed.
     */
    private Boolean shopMarked(int shopId) throws Exception {
        final List<Boolean> marked = new ArrayList<>();
        UserModuleFacade.getInstance().checkStatus(shopId, new CompletionCallback<Boolean>() {
            @Override
            public void onResult(Boolean favorite) {
                marked.add(favorite);
            }

            @Override
            public void onDone() {
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !marked.isEmpty();
            }
        });
        return marked.get(0);
    }

    @Test
    public void theShopPageMarksAndUnmarksAShop() throws Exception {
        // Shop 2 starts unmarked, is marked after addShop, and is unmarked again after removeShop.
        assertFalse(shopMarked(2));
        mark("addShop", "2");
        assertTrue(shopMarked(2));
        mark("removeShop", "2");
        assertFalse(shopMarked(2));
    }

    @Test
    public void listsTheFavouriteGoodsAndRemovesOneOnALongPress() throws Exception {
        // Goods 1001 is marked first and 2001 second. The list shows the newest first, so row 0 is
        // 2001, which is later removed and checked on the server.
        mark("addGoods", "1001");
        mark("addGoods", "2001");
        GoodsFavListActivity favorites = StoreUser.open("/user/goods_fav", GoodsFavListActivity.class);
        final RecyclerView list = ((CustomSmartRefreshLayout) favorites.findViewById(R.id.goods_pull_refresh_layout)).getRecyclerView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View newest = list.getChildAt(0);
        assertEquals("纯棉圆领T恤", ((TextView) newest.findViewById(R.id.nameTextView)).getText().toString());

        // The long press posts the confirmation dialog. Idling the main looper shows it before
        // getLatestDialog reads it.
        newest.findViewById(R.id.mainRelativeLayout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the removal must drop the list to one item.
        tap(confirm.findViewById(com.jaltabex.framework.R.id.frameword_dialog_submit));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertFalse(FavoriteService.of(user.server).isFavorite(user.id, "goods", 2001));
    }

    @Test
    public void listsTheFavouriteShopsAndATapOpensOne() throws Exception {
        // Shops 1 and 2 are marked in that order, so row 0 is shop 2, and the tap must pass shopId
        // 2.
        mark("addShop", "1");
        mark("addShop", "2");
        ShopFavListActivity favorites = StoreUser.open("/user/shop_fav", ShopFavListActivity.class);
        final RecyclerView list = ((CustomSmartRefreshLayout) favorites.findViewById(R.id.shop_pull_refresh_layout)).getRecyclerView();
        // The same wait as above, written as a lambda.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View newest = list.getChildAt(0);
        assertEquals("优选服饰店", ((TextView) newest.findViewById(R.id.nameTextView)).getText().toString());

        tap(newest.findViewById(R.id.mainRelativeLayout));
        // The shop page is started from the application context, so its intent is read from the
        // application's shadow.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopId", 0));
    }
}
