/*
 * Hosts the main screen: a splash overlay above a pager of four or five tab pages, with a bottom
 * bar whose tabs and pages depend on remote config. onCreate binds views, shows the splash, reads
 * the starting tab from the intent, then registers three TaiChi config listeners: the cart
 * listener picks the tab set with findTabViews, the DaguanConfig listener builds the pages with
 * initFragments, and the update listener may start an upgrade check. Work posted to the decor view
 * requests permissions, fetches IM settings and caches a barrage list. When onRefreshRequested is
 * called the splash is removed and privacy settings are fetched, which may queue the protocol
 * dialog. tabIndex is the shared current tab that clicks, page changes and new intents update
 * before calling selectTab.
 */
package com.jaltabex.lsstore.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.PageTrail;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.dialog.DialogManager;
import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.permission.PermissionCallback;
import com.jaltabex.framework.permission.PermissionRequester;
import com.jaltabex.framework.secret.KeyManager;
import com.jaltabex.framework.taichi.AppUpdateConfig;
import com.jaltabex.framework.taichi.CartConfig;
import com.jaltabex.framework.taichi.ConfigItem;
import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.framework.taichi.TaiChiManager;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.goods.http.model.BarrageList;
import com.jaltabex.goods.ui.fragment.HomeFragment;
import com.jaltabex.goods.ui.fragment.SearchFragment;
import com.jaltabex.goods.ui.fragment.SuggestFragment;
import com.jaltabex.goods.ui.widget.NoScrollViewPager;
import com.jaltabex.lsaio.LsaioManager;
import com.jaltabex.lsstore.MainApplicationLike;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.GoodsModuleFacade;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.store_base.routedic.AppRouteUtils;
import com.jaltabex.store_chart.ui.fragment.CartFragment;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import com.jaltabex.user.module.ChatExtensionModule;
import com.jaltabex.user.ui.fragment.UserMineFragment;
import com.jaltabex.user.ui.state.ProtocolState;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/activity_main")
public class MainActivity extends BasicActivity implements HomeFragment.OnFragmentInteractionListener {
    /**
     * Current tab index, shared by intent handling, tab clicks and page changes; selectTab clamps
     * it to the tabs that exist.
     */
    int tabIndex;
    /**
     * Views bound by ButterKnife in onCreate; mainContent is looked up again in findTabViews.
     */
    @BindView(R.id.frame_spalsh)
    FrameLayout frameSpalsh;
    @BindView(R.id.navigationLinearLayout)
    LinearLayoutCompat navigationLinearLayout;
    @BindView(R.id.main_content)
    NoScrollViewPager mainContent;
    @BindView(R.id.main_tab_home)
    AppCompatTextView mainTabHome;
    @BindView(R.id.main_tab_suggest)
    AppCompatTextView mainTabSuggest;
    @BindView(R.id.main_tab_search)
    AppCompatTextView mainTabSearch;
    @BindView(R.id.main_tab_buycar)
    AppCompatTextView mainTabBuycar;
    @BindView(R.id.main_tab_mysetting)
    AppCompatTextView mainTabMysetting;
    /**
     * Page fragments created by initFragments in tab order; cartFragment stays null when the cart
     * is disabled.
     */
    private SuggestFragment suggestFragment;
    private SearchFragment searchFragment;
    private BasicFragment cartFragment;
    private UserMineFragment userMineFragment;
    private long lastBackPressTime;//物理返回键两次退出拦截
    private HomeFragment homeFragment;

    private SplashFragment splashFragment;
    /**
     * System.nanoTime() at onCreate, used to log how long the home page took to open.
     */
    private long createStartTime;
    /**
     * Keeps showSplash from adding the splash fragment more than once for this activity instance.
     */
    private boolean splashShown = false;
    /**
     * Icons per tab, indexed like tabViews and filled by initFragments.
     */
    private Drawable[] unselectedIcons;
    private Drawable[] selectedIcons;

    /**
     * Bottom tab views in page order, five with the cart enabled and four without; built by
     * findTabViews.
     */
    private AppCompatTextView[] tabViews;

    /**
     * Resets every tab to unselected, then highlights index. The pager jumps without a scroll
     * animation.
     */
    private void selectTab(int index) {
        // The tab indexes count the cart tab; without it the mine tab is the last one.
        index = Math.min(index, tabViews.length - 1);
        // Reads tabViews and both icon arrays, so findTabViews and initFragments must have run
        // first; with four tabs a requested index 4 becomes 3.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(R.color.color_tab_unselected));
            tabViews[i].setCompoundDrawablesWithIntrinsicBounds(null, unselectedIcons[i], null, null);
        }
        tabViews[index].setTextColor(getResources().getColor(R.color.color_tab_selected));
        tabViews[index].setCompoundDrawablesWithIntrinsicBounds(null, selectedIcons[index], null, null);
        // When the page actually changes, onPageSelected fires and calls selectTab again with the
        // same index, which repaints the same state.
        mainContent.setCurrentItem(index, false);
    }

    private void requestSettings(String type) {
        // Called with "im" from onCreate's posted work and "privacy" from onRefreshRequested; both
        // share this handling, so either response can start IM or the protocol dialog depending on
        // the flags it carries.
        UserApi.getBaseUrl().getSetting(type).subscribe(new BaseObserver<SettingsResponse>() {
            public void handleSettings(SettingsResponse response) {
                if (response != null && response.getIm() != null) {
                    // The IM switch is stored whatever its value; RongIM is only started when it
                    // is on.
                    new PreferenceStore(MainActivity.this).put("im_switch", response.getIm().isIs_turn_on());
                    if (response.getIm().isIs_turn_on()) {
                        RongIM.init(MainApplicationLike.getContext());
                        replaceExtensionModule();
                        // connectCustomerService then acts only if AccountManager reports a login.
                        if (!UserModuleFacade.getInstance().isLoggedIn()) {
                            connectCustomerService();
                        }
                    }
                }
                // Privacy on leads to showProtocolDialog, which does nothing once the user has
                // agreed.
                if (response != null && response.getPrivacy() != null && response.getPrivacy().isIs_turn_on()) {
                    showProtocolDialog();
                }
            }

            @Override
            public void onNext(SettingsResponse thumbnails) {
                handleSettings(thumbnails);
            }
        });
    }

    private void showProtocolDialog() {
        // The dialog is queued only while USER_PROTOCOL_AGREED is false, and ProtocolState.agreed
        // is set to false to match.
        boolean agreed = new PreferenceStore(this).getBoolean("USER_PROTOCOL_AGREED", false);
        if (!agreed) {
            ProtocolState.agreed = false;
            PriorityDialog openLogin = UserModuleFacade.getInstance().openLogin(this, new ResultCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onFailure(String reason) {
                    // The permission request and, when the update config value is "1", the upgrade
                    // check both run from this onFailure callback; onComplete does nothing.
                    requestPermissions();
                    if (!isFinishing() && AppUpdateConfig.getInstance().getValue().equals("1")) {
                        // Posting to the decor view runs the check later on the UI thread, after
                        // this callback returns.
                        getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                LsaioManager.getInstance().getUpgradeHelper().checkUpgrade();
                            }
                        });
                    }
                }
            });
            DialogManager.getInstance((Context) this).addDialog(this, openLogin).showFirst(this);
        }
    }

    private void connectCustomerService() {
        // A chain of three calls, each started from the previous one's callback: cancelItem with
        // the access token, then on failure reportItem with the returned message; reportItem's
        // onComplete shows the failure toast and its onFailure passes the token to removeItem.
        if (AccountManager.instance.isLoggedIn()) {
            UserModuleFacade.getInstance().cancelItem(AccountManager.instance.getAccessToken(), new ResultCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onFailure(final String message) {
                    UserModuleFacade.getInstance().reportItem(message, new ResultCallback() {
                        @Override
                        public void onComplete() {
                            ToastHelper.show(MainActivity.this, "连接客服失败");
                        }

                        @Override
                        public void onFailure(String token) {
                            UserModuleFacade.getInstance().removeItem(token);
                        }
                    });
                }
            });
        }
    }

    private void initFragments() {
        // The icon arrays take their length from tabViews, so CartConfig.isEnabled() must give the
        // same answer here as it did in findTabViews: five slots with the cart, four without, and
        // a mismatch would index past an array.
        if (CartConfig.isEnabled()) {
            unselectedIcons = new Drawable[tabViews.length];
            unselectedIcons[0] = getResources().getDrawable(R.drawable.tab_home_unselected);
            unselectedIcons[1] = getResources().getDrawable(R.drawable.tab_suggest_unselected);
            unselectedIcons[2] = getResources().getDrawable(R.drawable.tab_search_unselected);
            unselectedIcons[3] = getResources().getDrawable(R.drawable.tab_cart_unselected);
            unselectedIcons[4] = getResources().getDrawable(R.drawable.tab_mine_unselected);
            selectedIcons = new Drawable[tabViews.length];
            selectedIcons[0] = getResources().getDrawable(R.drawable.tab_home_selected);
            selectedIcons[1] = getResources().getDrawable(R.drawable.tab_suggest_selected);
            selectedIcons[2] = getResources().getDrawable(R.drawable.tab_search_selected);
            selectedIcons[3] = getResources().getDrawable(R.drawable.tab_cart_selected);
            selectedIcons[4] = getResources().getDrawable(R.drawable.tab_mine_selected);
        } else {
            unselectedIcons = new Drawable[tabViews.length];
            unselectedIcons[0] = getResources().getDrawable(R.drawable.tab_home_unselected);
            unselectedIcons[1] = getResources().getDrawable(R.drawable.tab_suggest_unselected);
            unselectedIcons[2] = getResources().getDrawable(R.drawable.tab_search_unselected);
            unselectedIcons[3] = getResources().getDrawable(R.drawable.tab_mine_unselected);
            selectedIcons = new Drawable[tabViews.length];
            selectedIcons[0] = getResources().getDrawable(R.drawable.tab_home_selected);
            selectedIcons[1] = getResources().getDrawable(R.drawable.tab_suggest_selected);
            selectedIcons[2] = getResources().getDrawable(R.drawable.tab_search_selected);
            selectedIcons[3] = getResources().getDrawable(R.drawable.tab_mine_selected);
        }

        // Pages are added in the same order as tabViews, so tab i shows page i.
        List<BasicFragment> fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        suggestFragment = new SuggestFragment();
        searchFragment = new SearchFragment();
        if (CartConfig.isEnabled()) {
            cartFragment = new CartFragment();
        }
        userMineFragment = new UserMineFragment();

        fragments.add(homeFragment);
        fragments.add(suggestFragment);
        fragments.add(searchFragment);
        if (CartConfig.isEnabled()) {
            fragments.add(cartFragment);
        }
        fragments.add(userMineFragment);

        mainContent.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the tab count keeps every page alive: with five tabs the farthest page
        // is four away, within the limit of five.
        mainContent.setOffscreenPageLimit(tabViews.length);
        mainContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes keep tabIndex in step with the pager.
                tabIndex = position;
                selectTab(tabIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        for (int i = 0; i < tabViews.length; i++) {
            final int position = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils counts as repeated are ignored, so a quick double tap
                    // does not select or track twice.
                    if (!ClickUtils.isRepeatedClick()) {
                        tabIndex = position;
                        selectTab(position);
                        TraceUtil.trackView(v);
                    }
                }
            });
        }
        // Applies the tab read from the intent, or the field's default of 0 when the intent had no
        // extras.
        selectTab(tabIndex);
    }

    private void findTabViews() {
        mainContent = (NoScrollViewPager) findViewById(R.id.main_content);
        // CartConfig decides between five tabs, including the buy-car view, and four.
        if (CartConfig.isEnabled()) {
            tabViews = new AppCompatTextView[5];
            tabViews[0] = (AppCompatTextView) findViewById(R.id.main_tab_home);
            tabViews[1] = (AppCompatTextView) findViewById(R.id.main_tab_suggest);
            tabViews[2] = (AppCompatTextView) findViewById(R.id.main_tab_search);
            tabViews[3] = (AppCompatTextView) findViewById(R.id.main_tab_buycar);
            tabViews[4] = (AppCompatTextView) findViewById(R.id.main_tab_mysetting);
        } else {
            tabViews = new AppCompatTextView[4];
            tabViews[0] = (AppCompatTextView) findViewById(R.id.main_tab_home);
            tabViews[1] = (AppCompatTextView) findViewById(R.id.main_tab_suggest);
            tabViews[2] = (AppCompatTextView) findViewById(R.id.main_tab_search);
            tabViews[3] = (AppCompatTextView) findViewById(R.id.main_tab_mysetting);
        }
    }

    private void onPermissionDenied() {
        onPermissionsReady();
    }

    private void onPermissionsReady() {
    }

    private void requestPermissions() {
        String[] perms;
        // Only permissions not yet granted are requested; if both are granted no request is made.
        perms = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> requestList = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(perm);
            }
        }
        if (requestList.size() > 0) {
            String[] deniedArray = new String[requestList.size()];
            requestList.toArray(deniedArray);
            // Request code 0; a grant and any other result both end in onPermissionsReady, the
            // second by way of onPermissionDenied.
            PermissionRequester.request(this, deniedArray, 0, new PermissionCallback() {
                @Override
                public void onGranted(int requestCode) {
                    onPermissionsReady();
                }

                @Override
                public void onPermissionResult(int requestCode, String[] permissions, String[] grantResults) {
                    onPermissionDenied();
                }
            });
        } else {
            onPermissionsReady();
        }
    }


    @Override
    public void onHomeStart() {
        // screenName also serves as the log tag in onRefreshRequested.
        supportMenu = false;
        screenName = "MainActivity";
    }

    private void handleBackPress() {
        // Two presses within 2000 ms finish the activity: a press at time T shows the toast and
        // records T, a press at T+1500 ms finishes, while one at T+2500 ms shows the toast again
        // and restarts the window. lastBackPressTime starts at 0, so the first press shows the
        // toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void onRefreshRequested() {
        LogUtils.info(screenName, "onLoadFinish");
        try {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw; any exception is only printed.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(splashFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nanoseconds since onCreate divided by 1,000,000 give milliseconds, so 1,500,000,000 ns
        // logs 1500.0ms.
        LogUtils.info("Time", "home open time :" + String.valueOf((System.nanoTime() - createStartTime) / 1000000.0) + "ms");
        // Privacy settings are fetched only after the splash removal, so a protocol dialog from
        // this response comes after the splash is gone.
        requestSettings("privacy");
    }


    public void replaceExtensionModule() {
        // Swaps the first DefaultExtensionModule found for a ChatExtensionModule; when the list is
        // null or holds none, nothing is registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
            }
        }
    }

    public void showSplash() {
        // Only one splash fragment is ever added; it fills frame_spalsh with no enter or exit
        // animation.
        if (!splashShown) {
            splashShown = true;
            splashFragment = new SplashFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(0, 0)
                    .replace(R.id.frame_spalsh, splashFragment)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 is passed on, to userMineFragment, which exists only after
        // initFragments has run.
        if (requestCode == 2000) {
            userMineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createStartTime = System.nanoTime();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        showSplash();

        // A missing tabSelect extra falls back to the HOME index; with no extras at all tabIndex
        // keeps its default 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tabIndex = getIntent().getExtras().getInt("tabSelect", AppRouteUtils.TabSelect.HOME.getIndex());
        }

        // Each listener moves its view work onto the UI thread with runOnUiThread and drops it
        // once the activity is finishing.
        CartConfig cartConfig = CartConfig.create(new ConfigItem.ConfigListener() {
            @Override
            public void onValueChanged(String key, final String value) {
                LogUtils.info("TaiChi", "key=>" + key + "  value=>" + value);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // Once the pager is built, tabs and pages keep the layout they were built with.
                        if (mainContent.getAdapter() != null) {
                            return;
                        }
                        // The buy-car tab's visibility and PageTrail's page name follow the cart
                        // flag, then findTabViews builds four or five tab views to match.
                        if (CartConfig.isEnabled()) {
                            mainTabBuycar.setVisibility(View.VISIBLE);
                            PageTrail.getInstance().setCurrentPage("cart");
                        } else {
                            PageTrail.getInstance().setCurrentPage("nocart");
                            mainTabBuycar.setVisibility(View.GONE);
                        }
                        findTabViews();
                    }
                });
            }
        });
        DaguanConfig daguanConfig = DaguanConfig.create(new ConfigItem.ConfigListener() {
            @Override
            public void onValueChanged(String key, final String value) {
                LogUtils.info("TaiChi", "key=>" + key + "  value=>" + value);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // initFragments reads tabViews, so it relies on the cart listener's
                        // findTabViews having already run.
                        PageTrail.getInstance().setTag(value);
                        initFragments();
                    }
                });
            }
        });
        AppUpdateConfig appUpdateConfig = AppUpdateConfig.create(new ConfigItem.ConfigListener() {
            @Override
            public void onValueChanged(String key, final String value) {
                LogUtils.info("TaiChi", "key=>" + key + "  value=>" + value);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The upgrade check needs both a stored protocol agreement and the value
                        // "1"; without the agreement it is left to the protocol dialog's onFailure
                        // path.
                        boolean agreed = new PreferenceStore(MainActivity.this).getBoolean("USER_PROTOCOL_AGREED", false);
                        if (!isFinishing() && agreed) {
                            getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (value.equals("1")) {
                                        LsaioManager.getInstance().getUpgradeHelper().checkUpgrade();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        TaiChiManager.getInstance().register(cartConfig).register(daguanConfig).register(appUpdateConfig).init(this);
        // Posted to the decor view so this work runs after onCreate returns: permissions, IM
        // settings, the checkSha1 call and a barrage list cached as JSON under "barrage".
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                requestPermissions();
                requestSettings("im");
                KeyManager.getInstance().checkSha1(MainActivity.this);
                GoodsModuleFacade.getInstance().loadGoods(new CompletionCallback<BarrageList>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onResult(BarrageList result) {
                        new PreferenceStore(MainActivity.this).put("barrage", new Gson().toJson(result));
                    }
                });
            }
        });
        BiReporter.reportAppStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BiReporter.clearAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown here; handleBackPress alone decides whether
        // to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter keeps created pages in the
     * FragmentManager, so getItem only supplies each one the first time it is needed.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        private final List<BasicFragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<BasicFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras the previously selected tab is shown again; a new intent with extras but
        // no tabSelect goes back to HOME.
        if (intent != null && intent.getExtras() != null) {
            tabIndex = intent.getExtras().getInt("tabSelect", AppRouteUtils.TabSelect.HOME.getIndex());
        }
        selectTab(tabIndex);
    }
}
