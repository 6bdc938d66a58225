/*
 * Drives the app's launcher activity through Robolectric against a store server started once for
 * the class, then reads back what the screen did. Tests inspect state directly: public fields such
 * as mainContent, intents recorded by the shadow application, shown dialogs, and private static
 * fields reached by reflection. Each test gets a fresh Application, so ARouter is destroyed after
 * every test. Background answers arrive asynchronously, so most checks first run await, which
 * pumps the main looper until a condition holds, and then assert.
 */
package com.jaltabex.lsstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jaltabex.user.StoreUser.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbebex.sdk.upgrade.openapi.UpgradeApi;
import com.elbebex.sdk.upgrade.openapi.WKUpgrade;
import com.elbebex.sdk.upgrade.ui.AlertActivity;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.HashUtils;
import com.jaltabex.framework.dialog.DialogManager;
import com.jaltabex.framework.http.CacheStore;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.ui.activity.GoodsDetailActivity;
import com.jaltabex.goods.ui.dialog.HomeDialog;
import com.jaltabex.server.StoreServer;
import com.jaltabex.server.UpgradeService;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.Buyer;
import com.jaltabex.user.ui.dialog.HintDialog;
import com.jaltabex.user.ui.dialog.PrivacyDialog;
import com.jaltabex.user.ui.fragment.UserMineFragment;
import com.zennora.mall.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The launcher: its tabs, the splash, the privacy consent, the upgrade check at start, and links. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started once for the whole class and shared by every test; it is not restarted between
     * tests.
     */
    private static StoreServer server;

    /** Runs before the tests' Applications start, so the start finds the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StoreServer.start();
    }

    /**
     * Runs after each test, unlike the once-per-class server start, because every test gets its
     * own Application.
     */
    @After
    public void stop() {
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    /**
     * The launch intent comes from the package manager, so the activity starts with the same
     * intent a home-screen tap would give it. setup() then takes it through create, start, resume
     * and visible.
     */
    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Returns the first PrivacyDialog among the dialogs Robolectric has recorded as shown, or null
     * when none is there yet. Used as the await condition and to reach the consent's buttons.
     */
    private static Dialog privacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each wait, so an already true condition costs nothing.
        // With 20 ms sleeps, the 10000 ms limit allows roughly 500 looper idles. On timeout it
        // returns silently, and the caller's following assertion reports the failure.
        for (long end = System.currentTimeMillis() + 10000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherBuildsTheTabsDropsTheSplashOnceHomeLoadsAndAsksForConsent() throws Exception {
        final MainActivity main = launch();
        // The cart tab is off unless the remote config turns it on: home, suggest, search, mine.
        assertEquals(4, main.mainContent.getAdapter().getCount());

        // Home reports it has loaded: the splash goes, and the server, which turns privacy on,
        // has the user asked for consent, not given yet.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The consent dialog is queued only after home has loaded, so its appearance also
                // marks the point where the splash should be gone.
                return privacyDialog() != null;
            }
        });
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frame_spalsh));
        assertTrue(privacyDialog().isShowing());
    }

    @Test
    public void tabsFollowTapsAndTheMainRouteAndBackTwiceExits() throws Exception {
        MainActivity main = launch();
        // Pages run home 0, suggest 1, search 2, so the search tab maps to item 2.
        main.mainTabSearch.performClick();
        assertEquals(2, main.mainContent.getCurrentItem());

        // The mine tab's route index counts the cart tab, which is off here.
        UserRouteUtils.openMineTab(main);
        // Robolectric records started intents instead of delivering them. The route's intent is
        // taken from the shadow and handed to the running activity's onNewIntent by hand, as a
        // singleTop-style delivery would.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        main.onNewIntent(route);
        assertEquals(3, main.mainContent.getCurrentItem());
        assertTrue(((MainActivity.MainPagerAdapter) main.mainContent.getAdapter()).getItem(3) instanceof UserMineFragment);

        // Back is pressed twice in a row: the first press only warns, and the second, arriving at
        // once, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theRemoteConfigOfOneStartTurnsOnTheCartTabAndTheUpgradeCheckAtTheNext() throws Exception {
        // This buyer brings its own server handle, which is stopped in finally so a failed
        // assertion still releases it.
        Buyer buyer = new Buyer("00000000000000e1");
        try {
            Application app = RuntimeEnvironment.getApplication();
            final PreferenceStore prefs = new PreferenceStore(app);
            // Consent is recorded up front so the privacy dialog does not interrupt this flow.
            prefs.putBoolean("USER_PROTOCOL_AGREED", true);
            int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            // The published versionCode is one above the installed one, so the upgrade check at
            // the next start sees a newer build.
            UpgradeService.of(buyer.server).publish(app.getPackageName(), version + 1, "2.0", 1 | 1 << 3, "Version 2.0", "");
            // The upgrade SDK starts once a process; this test's Application is a new one.
            Field isInit = UpgradeApi.class.getDeclaredField("isInit");
            isInit.setAccessible(true);
            // The field is static, hence the null target. Resetting it lets WKUpgrade.init() run
            // again in this process.
            isInit.setBoolean(null, false);
            WKUpgrade.init();
            // Adding SKU 100101 to the cart (not buy-now) gives the cart tab something to show
            // later. The callback's string branch yields "ok".
            assertEquals("ok", buyer.add(100101, 1, false));

            // The first start shows four tabs and keeps what the config server answers for the next.
            assertEquals(4, launch().mainContent.getAdapter().getCount());
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The first launch only stores the remote switches. The loop waits until both
                    // "cart" and "app_update" have been written as "1" before relaunching.
                    return "1".equals(prefs.get("cart", "0")) && "1".equals(prefs.get("app_update", "0"));
                }
            });

            final MainActivity main = launch();
            // The second launch reads the stored switches: the cart page is added, giving five
            // pages.
            assertEquals(5, main.mainContent.getAdapter().getCount());
            final Intent[] alert = new Intent[1];
            final ShadowApplication started = shadowOf(app);
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // getNextStartedActivity removes each intent it returns, so the loop drains
                    // every start recorded so far and keeps only the AlertActivity one. Starts of
                    // other screens are discarded.
                    for (Intent next; (next = started.getNextStartedActivity()) != null; ) {
                        if (AlertActivity.class.getName().equals(next.getComponent().getClassName())) {
                            alert[0] = next;
                        }
                    }
                    return alert[0] != null;
                }
            });
            assertEquals(AlertActivity.class.getName(), alert[0].getComponent().getClassName());

            // A goods detail's cart icon opens the cart tab, which shows the user's cart.
            final GoodsDetailActivity detail = Shopper.open(ARouter.getInstance().build("/goods/goods_detail").withInt("item_id", 1001), GoodsDetailActivity.class);
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The cart icon exists only once the detail's layout has loaded, so it cannot
                    // be tapped earlier.
                    return detail.findViewById(R.id.iv_detail_cart) != null;
                }
            });
            tap(detail.findViewById(R.id.iv_detail_cart));
            // The intent started by the cart icon is delivered to the already running main
            // activity, which switches to page 3, the cart page when five pages exist.
            main.onNewIntent(shadowOf(detail).getNextStartedActivity());
            assertEquals(3, main.mainContent.getCurrentItem());
            final ExpandableListView cart = main.findViewById(R.id.cartListView);
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The adapter stays null until the cart has loaded. One group matches the
                    // single SKU added at the start.
                    return cart.getExpandableListAdapter() != null && cart.getExpandableListAdapter().getGroupCount() == 1;
                }
            });
            assertEquals(1, cart.getExpandableListAdapter().getGroupCount());
        } finally {
            buyer.server.stop();
        }
    }

    @Test
    public void refusingTheConsentWithTheHomePopupQueuedShowsTheHintThenTheConsentBeforeThePopup() throws Exception {
        // A first start: no home template cached by an earlier one (each load asks for consent).
        Field cache = CacheStore.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((DiskLruCache) cache.get(null)).remove(HashUtils.KeyHasher.hash("getThemeModulesModel"));
        final MainActivity main = launch();
        Field queues = DialogManager.class.getDeclaredField("dialogMap");
        queues.setAccessible(true);
        // The unchecked cast reads the manager's per-activity queue of pending dialogs. The wait
        // below needs both entries queued before any tap.
        final Map<?, List<?>> queue = (Map<?, List<?>>) queues.get(DialogManager.getInstance(main));
        // The consent and the home popup, queued in whichever order their answers came.
        await(() -> queue.get(main) != null && queue.get(main).size() == 2);

        // Refusing consent shows a HintDialog. Confirming the hint brings the consent back, and
        // agreeing to it releases the next queued dialog, the home popup.
        tap(privacyDialog().findViewById(com.jaltabex.user.R.id.tv_disagree));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintDialog && hint.isShowing());
        tap(hint.findViewById(com.jaltabex.user.R.id.tv_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(com.jaltabex.user.R.id.tv_agree));
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeDialog);
    }

    @Test
    public void aLinkOpensTheMainScreenThenTheRouteOfItsPath() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lsstore://app/goods/goods_detail?item_id=1001"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution has to land on an exported activity, or an outside app could not open the
        // link.
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(SchemeFilterActivity.class.getName(), entry.name);
        assertTrue(entry.exported);

        // Only create() runs. The filter does its routing there and in posted work, which the
        // looper idle below carries out.
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The started screens, latest first.
        Intent goods = shadowOf(filter).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1001, goods.getIntExtra("item_id", 0));
        // The second-latest start is the main screen, so the goods detail opens above it.
        assertEquals(MainActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void aLinkToAPathWithNoRouteStillClosesTheFilter() throws Exception {
        // The path has no ARouter route. The filter must finish anyway so no blank screen remains.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lsstore://app/goods/no_such_page"));
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filter.isFinishing());
    }
}
