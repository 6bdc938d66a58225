package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.goods.R;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.http.model.BarrageList;
import com.jaltabex.goods.ui.fragment.HomeFragment;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.provider.GoodsModuleFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab (route /goods/home) as the launcher hosts it: its category tabs and the hot page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /** Hosts a tab fragment the way the launcher does. */
    public static class Host extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(android.R.id.content + 1);
            setContentView(content);
        }

        public Fragment show(String route) {
            Fragment tab = (Fragment) ARouter.getInstance().build(route).navigation();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, tab).commitNow();
            return tab;
        }

        @Override
        public void onRefreshRequested() {
        }
    }

    private Shopper shopper;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d3");
    }

    @After
    public void stop() {
        shopper.stop();
    }

    @Test
    public void homeShowsTheHotPageThenOneTabPerCategory() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final Fragment home = host.show("/goods/home");
        final ViewPager pager = home.getView().findViewById(R.id.goods_home_view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("[热门, 食品生鲜, 服饰鞋包, 数码家电]",
                texts(home.getView().findViewById(R.id.goods_home_magic_layout)).toString());
        // The hot page: the template's goods list (best sellers of the seed) under its banners.
        await(() -> texts(pager).contains("每日坚果混合装"));
        // The popup of the day, once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.jaltabex.goods.ui.dialog.HomeDialog);
    }

    @Test
    public void barrageShowsWhoBoughtWhatFromTheListLoadedAtStart() throws Exception {
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The launcher loads the list at start and keeps it under "barrage".
        final List<BarrageList> loaded = new ArrayList<>();
        GoodsModuleFacade.getInstance().loadGoods(new CompletionCallback<BarrageList>() {
            @Override
            public void onResult(BarrageList result) {
                loaded.add(result);
                new PreferenceStore(host).put("barrage", new Gson().toJson(result));
            }

            @Override
            public void onDone() {
            }
        });
        await(() -> !loaded.isEmpty());
        assertEquals(3, loaded.get(0).getBarrage().size());

        RelativeLayout container = new RelativeLayout(host);
        View anchor = new View(host);
        container.addView(anchor);
        ((FrameLayout) host.findViewById(android.R.id.content + 1)).addView(container);
        GoodsModuleFacade.getInstance().openGoodsView(host, anchor, container);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        String shown = texts(container).get(0);
        assertTrue(shown, shown.matches("13\\d\\*{4}000\\d买了(每日坚果混合装|纯棉圆领T恤|无线蓝牙耳机)"));
    }
}
