/*
 * Exercises the goods search screen under Robolectric against the store server held by a fresh
 * Shopper, which is made before each test and stopped after it. Each test opens the screen by its
 * route, types into the search box and presses the keyboard's search action through
 * onEditorAction. It then polls with await until the lists show what the server returns. Two tests
 * replace a server method or RxJava's global error handler for their own run. The last test drives
 * the main looper by hand to reach the moment between new suggestions arriving and the list being
 * laid out again.
 */
package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.R;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.category.CategoryManager;
import com.jaltabex.goods.ui.activity.GoodsSearchActivity;
import com.jaltabex.server.StoreServer;
import com.jaltabex.user.StoreUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Search: hot words, suggestions while typing, results and their sorting. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    private Shopper shopper;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d2");
    }

    @After
    public void stop() {
        shopper.stop();
    }

    @Test
    public void searchSuggestsWordsAndListsTheGoodsFound() throws Exception {
        final GoodsSearchActivity screen = StoreUser.open("/goods/goods_search", GoodsSearchActivity.class);
        final EditText box = screen.findViewById(R.id.searchEditText);
        // The most searched word becomes the hint.
        await(() -> "坚果".equals(String.valueOf(box.getHint())));
        assertTrue(texts(screen.findViewById(R.id.hotKeywordRecyclerView)).contains("T恤"));

        box.setText("蓝");
        final RecyclerView suggestions = screen.findViewById(R.id.goods_search_suggest_list);
        await(() -> suggestions.getVisibility() == View.VISIBLE);
        // Comparing the whole list's toString checks that exactly one suggestion is shown, not
        // merely that it is among them.
        assertEquals("[蓝牙耳机]", texts(suggestions).toString());

        box.setText("耳机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = screen.findViewById(R.id.goods_search_result_content_layout);
        // The results container is checked at once, without await, so it must turn visible as part
        // of the search action; only the goods inside arrive later.
        assertEquals(View.VISIBLE, results.getVisibility());
        final RecyclerView goods = results.findViewById(R.id.recyclerView);
        // The adapter's count, not the rows laid out, must reach exactly one.
        await(() -> goods.getAdapter().getItemCount() == 1);
        assertTrue(texts(goods).contains("无线蓝牙耳机"));
    }

    @Test
    public void resultsSortByPriceBothWaysAndFilterByCategory() throws Exception {
        // The home tab loads the category tree at start; the recommender's filter names a path in it.
        CategoryManager.getInstance().loadCategories(null);
        final GoodsSearchActivity screen = StoreUser.open("/goods/goods_search", GoodsSearchActivity.class);
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("快充");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView goods = screen.findViewById(R.id.goods_search_result_content_layout)
                .findViewById(R.id.recyclerView);
        // Both matching goods must be loaded before the sort taps, or the order checks below would
        // run on a partial list.
        await(() -> goods.getAdapter().getItemCount() == 2);

        // Each tap on the price header flips the order: the first tap puts the cable at the top,
        // and the second reverses the list so the charger leads; indexOf(...) == 0 checks only the
        // top row.
        tap(screen.findViewById(R.id.priceTextView));
        await(() -> texts(goods).indexOf("快充数据线 1米") == 0);
        tap(screen.findViewById(R.id.priceTextView));
        await(() -> texts(goods).indexOf("20W 快充充电器") == 0);

        tap(screen.findViewById(R.id.screenTextView));
        final ViewGroup categories = screen.findViewById(R.id.typeRecykeview);
        // Exactly two categories are offered for these results.
        await(() -> categories.getChildCount() == 2);
        // The position of the wanted text in texts(categories) is used as the child index, which
        // holds only while each category row yields one text, in row order.
        tap(categories.getChildAt(texts(categories).indexOf("充电器")));
        // Choosing the category narrows the two results to the single charger.
        await(() -> goods.getAdapter().getItemCount() == 1);
        assertTrue(texts(goods).contains("20W 快充充电器"));
    }

    /** A pull-down refresh of a search that finds no goods ends. */
    @Test
    public void pullDownOnASearchThatFindsNothingStopsRefreshing() throws Exception {
        final GoodsSearchActivity screen = StoreUser.open("/goods/goods_search", GoodsSearchActivity.class);
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("雨伞");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View results = screen.findViewById(R.id.goods_search_result_content_layout);
        // The empty view showing means the search is done and found nothing, so the refresh starts
        // from that state.
        await(() -> results.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        final SmartRefreshLayout pull = ((CustomSmartRefreshLayout) results
                .findViewById(R.id.goods_search_result_layout)).getSmartRefreshLayout();
        // autoRefresh is asserted true so a refresh really started; the wait then passes only once
        // the layout leaves the refreshing state with no goods to load.
        assertTrue(pull.autoRefresh());
        await(() -> !pull.isRefreshing());
    }

    /** A search error that comes after the results' view is destroyed reaches none of its views. */
    @Test
    public void searchErrorAfterTheResultsAreGoneTouchesNoView() throws Exception {
        // Released by the server method when the search reaches it, so the test knows the failing
        // call was made before it reads the crash list.
        final CountDownLatch asked = new CountDownLatch(1);
        // Every search request now fails with an ApiError carrying 500 and a message, which drives
        // the screen's error path.
        shopper.server.method("item.recommend.search", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                asked.countDown();
                throw new StoreServer.ApiError(500, "系统繁忙");
            }
        });
        // RxJava hands an observer's crash on the main thread to its error handler.
        final List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                crashes.add(error);
            }
        });
        try {
            GoodsSearchActivity screen = StoreUser.open("/goods/goods_search", GoodsSearchActivity.class);
            EditText box = screen.findViewById(R.id.searchEditText);
            box.setText("耳机");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The results go before the main thread takes the error.
            FragmentManager fragments = screen.getSupportFragmentManager();
            // commitNow removes the results fragment, found by its tag, synchronously, so it is
            // already gone when the error is delivered.
            fragments.beginTransaction().remove(fragments.findFragmentByTag("tag_search")).commitNow();
            // Waits at most five seconds for the call; false here fails the test, so the crash
            // check below cannot pass just because no request was made.
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            StoreUser.settle();
            // An empty list, printed as [], means the late error reached no view of the removed
            // results.
            assertEquals("[]", crashes.toString());
        } finally {
            // RxJavaPlugins keeps the handler in static state for the whole process, so it is
            // reset even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    /** A tap on a suggestion just replaced by the next keyword's suggestions searches nothing. */
    @Test
    public void aTapOnASuggestionJustReplacedSearchesNothing() throws Exception {
        final GoodsSearchActivity screen = StoreUser.open("/goods/goods_search", GoodsSearchActivity.class);
        final EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("蓝");
        final RecyclerView suggestions = screen.findViewById(R.id.goods_search_suggest_list);
        await(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals("[蓝牙耳机]", texts(suggestions).toString());
        // The row showing the old suggestion is kept so it can be tapped after its data has been
        // replaced.
        View oldRow = suggestions.getChildAt(0);

        box.setText("快");
        // Runs the main thread one task at a time until the new words are in, so the list is not
        // laid out again and the old row has no position among them.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ItemAdapter<?> words = (ItemAdapter<?>) suggestions.getAdapter();
        // At most 400 rounds: when the looper is idle the test sleeps 25 ms, giving the server's
        // answer up to 10 s of sleeps to arrive; otherwise it runs one queued task and checks
        // again.
        for (int i = 0; i < 400 && !String.valueOf(words.getItem(0)).startsWith("快"); i++) {
            if (main.isIdle()) {
                Thread.sleep(25);
            } else {
                main.runOneTask();
            }
        }
        // The first word now belongs to the new keyword while the old row view is still attached.
        assertEquals("快充数据线 1米", words.getItem(0));
        tap(oldRow);

        // The box keeps the new keyword and the results stay hidden, so the tap on the stale row
        // started no search.
        assertEquals("快", box.getText().toString());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.goods_search_result_content_layout).getVisibility());
    }
}
