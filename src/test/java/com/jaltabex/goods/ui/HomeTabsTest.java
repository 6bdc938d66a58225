/*
 * Launches the app through Shopper and checks the home tab once its data has loaded. It covers the
 * pager's titles and pages, the hot page's goods, and the popup with the preference it leaves. It
 * also checks that a shortcut icon opens the page it links to, and that the list saved at start
 * appears in the goods detail page's marquee.
 */
package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jaltabex.user.StoreUser.tap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.goods.R;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.ui.activity.GoodsDetailActivity;
import com.jaltabex.goods.ui.activity.GoodsPromotionActivity;
import com.jaltabex.goods.ui.dialog.HomeDialog;
import com.jaltabex.goods.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** The launcher's home tab (its category tabs, the hot page, the popup) and the barrage it loads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private Shopper shopper;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d3");
        // Consent given at an earlier start: no privacy dialog before the home popup.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("USER_PROTOCOL_AGREED", true);
    }

    @After
    public void stop() {
        shopper.stop();
    }

    @Test
    public void homeShowsTheHotPageThenOneTabPerCategoryAndThePopup() throws Exception {
        HomeFragment home = Shopper.tab(Shopper.launch(), HomeFragment.class);
        final ViewPager pager = home.getView().findViewById(R.id.goods_home_view_pager);
        // Four pages: the hot page first, then one page for each category whose title follows it.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("[热门, 食品生鲜, 服饰鞋包, 数码家电]",
                texts(home.getView().findViewById(R.id.goods_home_magic_layout)).toString());
        // The hot page: the template's goods list under its banners.
        await(() -> texts(pager).contains("每日坚果混合装"));
        // The popup of the day, once: its id is kept.
        await(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        assertEquals("1", new PreferenceStore(home.getContext()).getString("screenData", ""));
    }

    @Test
    public void homeIconOpensThePageItLinksTo() throws Exception {
        HomeFragment home = Shopper.tab(Shopper.launch(), HomeFragment.class);
        final ViewPager pager = home.getView().findViewById(R.id.goods_home_view_pager);
        await(() -> pager.getAdapter() != null && texts(pager).contains("上新"));
        // Page 0 is the hot page; its shortcut row holds the icons as children.
        ViewGroup icons = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.goods_home_shortcut);
        // The index of the icon's text among the row's texts is taken as the child to tap.
        tap(icons.getChildAt(texts(icons).indexOf("上新")));
        GoodsPromotionActivity page = Shopper.started(RuntimeEnvironment.getApplication(), GoodsPromotionActivity.class);
        await(() -> texts(page.getWindow().getDecorView()).contains("夏日上新"));
    }

    @Test
    public void listLoadedAtStartShowsWhoBoughtWhatOnTheGoodsPages() throws Exception {
        Shopper.launch();
        final PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Launch stores the list under the "barrage" preference; the detail page is opened only
        // once the list is there.
        await(() -> !prefs.getString("barrage", "").isEmpty());

        GoodsDetailActivity detail = Shopper.open(ARouter.getInstance().build("/goods/goods_detail")
                .withInt("item_id", 1002), GoodsDetailActivity.class);
        // The marquee is in the detail page, which is added once the goods has loaded.
        await(() -> detail.findViewById(R.id.rl_marquee) != null);
        final ViewGroup marquee = detail.findViewById(R.id.rl_marquee);
        await(() -> {
            // Each poll moves the main looper's clock one second forward, so delayed posts such as
            // the marquee's next entry get to run.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return !texts(marquee).isEmpty();
        });
        String shown = texts(marquee).get(0);
        // The entry must be 13, a digit, four asterisks, 000 and a digit, then 买了 and one of the
        // three goods' names; the shown text serves as the failure message.
        assertTrue(shown, shown.matches("13\\d\\*{4}000\\d买了(每日坚果混合装|纯棉圆领T恤|无线蓝牙耳机)"));
    }
}
