/*
 * Signs in a new Shopper and launches MainActivity before each test, then works through the
 * launcher's tabs. These are the category pager of HomeFragment, the two-level category lists of
 * SearchFragment and the feed of SuggestFragment. Their data comes from the shopper's store, so
 * each step first awaits the adapter count or the texts it needs, then taps or loads more and
 * awaits the next state. Shopper.texts runs the main looper and collects the texts of VISIBLE
 * TextViews depth-first, so lists of texts follow view order. Any view that isn't VISIBLE is
 * skipped along with its children.
 */
package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.jaltabex.goods.R;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.ui.activity.GoodsCategoryActivity;
import com.jaltabex.goods.ui.fragment.HomeFragment;
import com.jaltabex.goods.ui.fragment.SearchFragment;
import com.jaltabex.goods.ui.fragment.SuggestFragment;
import com.jaltabex.lsstore.ui.activity.MainActivity;
import com.jaltabex.user.StoreUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The launcher's home category tabs, its category browser and suggest tabs, a category's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private Shopper shopper;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d4");
        // launch returns once the launcher's fragment manager holds at least one fragment.
        main = Shopper.launch();
    }

    @After
    public void stop() {
        // Stops the shopper's store so the next test starts from its own.
        shopper.stop();
    }

    @Test
    public void homeCategoryTabShowsItsSubcategoriesOverItsGoods() throws Exception {
        // tab waits until a fragment of that class exists and has built its view.
        Fragment home = Shopper.tab(main, HomeFragment.class);
        final ViewPager pager = home.getView().findViewById(R.id.goods_home_view_pager);
        // The adapter can still be null before the categories arrive, hence the null check before
        // getCount.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Index 2 is the third of the four pages.
        pager.setCurrentItem(2);
        // 服饰鞋包: its second level (once the category tree is in), then its goods.
        final Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        // The texts are collected again on each poll; containsAll ignores order and any other
        // texts on the page.
        await(() -> page.getView() != null && texts(page.getView()).containsAll(Arrays.asList("男装", "女装", "商务长袖衬衫")));
    }

    @Test
    public void homeCategoryTabOpensASubcategoryAtTheFirstTap() throws Exception {
        Fragment home = Shopper.tab(main, HomeFragment.class);
        final ViewPager pager = home.getView().findViewById(R.id.goods_home_view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(2);
        final Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        await(() -> page.getView() != null && texts(page.getView()).contains("女装"));
        // The index from texts(icons) matches the child index only while each icon child shows
        // exactly one visible text.
        ViewGroup icons = page.getView().findViewById(R.id.goods_home_shortcut);
        tap(icons.getChildAt(texts(icons).indexOf("女装")));
        // The tap starts GoodsCategoryActivity from main, and the test takes that activity from
        // there.
        GoodsCategoryActivity category = StoreUser.started(main, GoodsCategoryActivity.class);
        // The title shows only the subcategory's name.
        assertEquals("[女装]", texts(category.findViewById(R.id.goods_category_title)).toString());
    }

    @Test
    public void browserOpensASubcategoryWithATabPerThirdLevel() throws Exception {
        SearchFragment browser = Shopper.tab(main, SearchFragment.class);
        final ListView level1 = browser.getView().findViewById(R.id.goods_fragment_list_category_l1);
        // Waits for exactly three first-level rows.
        await(() -> level1.getAdapter().getCount() == 3);
        ListView level2 = browser.getView().findViewById(R.id.goods_fragment_list_category_l2);
        assertEquals("[食品生鲜, 服饰鞋包, 数码家电]", texts(level1).toString());

        // The second row of the right list is 服饰鞋包; its grid holds 男装 and 女装.
        View row = level2.getAdapter().getView(1, null, level2);
        // Row 1 is built directly through the adapter, so nothing has to be scrolled or laid out
        // first.
        GridView grid = row.findViewById(R.id.goods_l2_gridview);
        // Position 0 is the grid's first cell; no view or id is passed.
        grid.performItemClick(null, 0, 0);
        final GoodsCategoryActivity category = StoreUser.started(main, GoodsCategoryActivity.class);
        // The title's "]" and the tags' "[" are dropped, and the two are joined with ", ": "[男装"
        // plus ", T恤, 衬衫]" gives "[男装, , T恤, 衬衫]", so the tag strip's first text is empty.
        assertEquals("[男装, , T恤, 衬衫]", texts(category.findViewById(R.id.goods_category_title)).toString()
                .replace("]", "") + ", " + texts(category.findViewById(R.id.goods_category_tag)).toString().replace("[", ""));

        // Its first page: the goods of the whole subcategory.
        final ViewPager pages = category.findViewById(R.id.goods_category_viewpager);
        // One good from each third level must be on the first page.
        await(() -> texts(pages).contains("纯棉圆领T恤") && texts(pages).contains("商务长袖衬衫"));
    }

    @Test
    public void suggestTabFeedsGoodsNotShownBefore() throws Exception {
        SuggestFragment suggest = Shopper.tab(main, SuggestFragment.class);
        final RecyclerView list = suggest.getView().findViewById(R.id.recyclerView);
        // The first load fills six items.
        await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("纯棉圆领T恤", texts(list).get(0));
        // onLoadMore is called directly rather than by scrolling; the total then grows from 6 to
        // 10.
        suggest.onLoadMore();
        await(() -> list.getAdapter().getItemCount() == 10);
    }
}
