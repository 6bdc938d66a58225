/*
 * Hosts the goods home screen: a tab strip bound to a ViewPager whose first page is a hot-items
 * fragment and whose other pages are category fragments built from home module data. onCreateView
 * inflates the layout, builds the navigator once and calls loadHomeData, which emits a cached
 * module model and then a network one. Each result goes to renderContent, which builds tabs and
 * pages only while just the default tab exists, then asks CategoryManager for second-level
 * categories. The first rendered result per load also triggers loadPopupScreen. categoryList,
 * fragments and navigatorInitialized are shared state, reset when the view is destroyed.
 */
package com.jaltabex.goods.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.NetworkUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.taichi.TaiChiManager;
import com.jaltabex.framework.dialog.DialogManager;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.http.CacheStore;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.CategorysList;
import com.jaltabex.goods.http.model.HotTheme.Modules;
import com.jaltabex.goods.http.model.HotTheme.ModulesListModel;
import com.jaltabex.goods.http.model.HotTheme.Pic;
import com.jaltabex.goods.http.model.ScreenData;
import com.jaltabex.goods.http.model.daguan.PersonalGoodsList;
import com.jaltabex.goods.category.CategoryManager;
import com.jaltabex.goods.ui.adapter.HomeAdapter;
import com.jaltabex.goods.ui.dialog.HomeDialog;
import com.jaltabex.store_base.provider.GoodsModuleFacade;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/goods/home")
public class HomeFragment extends BasicFragment{

    /**
     * Both are found in onCreateView and must be set before initNavigator runs, because it
     * attaches the navigator to them.
     */
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Tab titles in page order. Index 0 holds the default hot entry added by initNavigator, and
     * entries from index 1 are categories taken from the module data.
     */
    private List<Categorys> categoryList;
    /**
     * Pages handed to HomeAdapter, kept index-aligned with categoryList so the category callback
     * can reach a page by its category index.
     */
    private List<BasicFragment> fragments;

    private HomeAdapter adapter;
    private        OnFragmentInteractionListener listener;
    private HotFragment hotFragment;
    /**
     * Guards initNavigator so the navigator and default tab are built once per view. onDestroyView
     * clears it.
     */
    private boolean navigatorInitialized = false;

    private ModulesListModel modulesListModel;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator;
    private FrameLayout searchLayout;
    private LSEmptyView emptyView;
    private RelativeLayout contentLayout;

    @Override
    public void initPageName() {
        pageName = "home";
    }

    //首页页面初始化加载代码
    public void renderModules(ModulesListModel model) {
        renderContent(model, null);
    }

    /**
     * Synchronized because it mutates categoryList and fragments. It runs on each emission of the
     * module stream, so the hot fragment is reused and only updated, while tabs and pages are
     * built only when categoryList holds just the default entry.
     */
    public synchronized void renderContent(ModulesListModel modulesListModel, PersonalGoodsList goodsList) {
        if (null == categoryList) {
            categoryList = new ArrayList<>();
        }
        // Called first so that on a new view categoryList is reset to the single hot tab before
        // the size check below.
        initNavigator();
        this.modulesListModel = modulesListModel;
        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        if (null == hotFragment) {
            // Created with the first model only. Later calls just push the new data into the same
            // instance.
            hotFragment = HotFragment.newInstance(modulesListModel, goodsList);

        }
        hotFragment.setModulesModel(modulesListModel);
        // The goods list is handed over only when this switch value equals "1". Otherwise the hot
        // fragment keeps the list it was created with.
        if (TaiChiManager.getDaguanValue().equals("1")) {
            hotFragment.setGoodsList(goodsList);
        }

        // The contains check stops the hot fragment from being added twice across repeated
        // renders.
        if (!fragments.contains(hotFragment)) {
            fragments.add(hotFragment);
        }

        LogUtils.info("CategoryFragment", "mCategoryList.size():" + categoryList.size());
        // A size of 1 means only the hot tab exists, so categories have not yet been built for
        // this view. Later emissions, such as the network result after the cached one, skip this
        // whole block.
        if (categoryList.size() <= 1) {

            // 分类
            for (Modules modules : modulesListModel.getModules()) {
                // Only the first module whose widget is one_nav supplies categories, and the break
                // ends the scan there. For example, three pics with one empty cat_id leave
                // categoryList at size 3: hot plus two.
                if (modules.getWidget().equals("one_nav")) {
                    if (modules.getParams() != null && modules.getParams().getPic() != null) {
                        for (Pic pic : modules.getParams().getPic()) {
                            Categorys categorys = new Categorys();
                            if (!StringUtils.isEmpty(pic.getCat_id())) {
                                categorys.setCat_name(pic.getCategoryname());
                                // Integer.valueOf throws NumberFormatException if cat_id is not a
                                // numeric string.
                                categorys.setCat_id(Integer.valueOf(pic.getCat_id()));
                                categorys.setCat_logo(pic.getImagesrc());
                                categoryList.add(categorys);
                            }
                        }
                    }
                    break;
                }
            }
            // 分类页
            fragments.clear();
            // Pages are rebuilt from scratch: the hot fragment at index 0, then one
            // CategoryFragment per category at the same index as its tab.
            fragments.add(hotFragment);
            for (int index = 1; index < categoryList.size(); index++) {
                if (categoryList.get(index) != null) {
                    // The page id is the tab index plus 10000. For example, the tab at index 2
                    // gets "10002", which matches the id reported when that tab is clicked.
                    CategoryFragment fragment = CategoryFragment.newInstance(String.valueOf(index + 10000), categoryList.get(index));
                    fragments.add(fragment);
                }
            }
            // Makes the navigator re-read getCount and the titles now that categoryList has grown.
            commonNavigator.notifyDataSetChanged();
            // 获取二级分类数据
            CategoryManager.getInstance().loadCategories(new CategoryManager.CategoryCallback() {

                // Runs when CategoryManager delivers the category tree. Its parameter shadows the
                // field, hence the HomeFragment.this qualifiers.
                @Override
                public void onCategoriesLoaded(CategorysList categoryList) {
                    //更新二级分类
                    if (categoryList != null && HomeFragment.this.categoryList.size() > 1) {
                        // Matches each built category to a loaded top-level category by cat_id and
                        // gives its lv2 list to the page at the same index. The inner break stops
                        // at the first match.
                        for (int i = 1; i < HomeFragment.this.categoryList.size(); i++) {
                            Categorys c = HomeFragment.this.categoryList.get(i);
                            for (Categorys subcategorys : categoryList.getCategorys()) {
                                if (c.getCat_id() == subcategorys.getCat_id()) {
                                    BasicFragment fragment = fragments.get(i);
                                    if (fragment instanceof CategoryFragment) { ((CategoryFragment) fragment).setLv2List(subcategorys.getLv2());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            });
            // A new adapter over the rebuilt page list is created only inside this build block, so
            // the ViewPager changes pages only when the tabs are rebuilt.
            adapter = new HomeAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // 设置其余标签的预加载数量
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Called once per home load from loadHomeData, and does nothing unless a host listener is
     * attached. It asks the host to refresh, opens the goods view over the tab strip and content,
     * then fetches popup data on an io thread and handles it on the main thread.
     */
    public void loadPopupScreen() {
        if (listener != null) {
            listener.onRefreshRequested();
            GoodsModuleFacade.getInstance().openGoodsView(getContext(), magicIndicator,contentLayout);
            ActiveHttpService.getInstance().getScreenData().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object result) {
                            onPopupScreenLoaded((ScreenData) result);
                        }

                        public void onPopupScreenLoaded(ScreenData data) {

                            // Checks that the activity is still alive before building a dialog,
                            // because the response may arrive after it has started finishing.
                            if (getActivity() != null && !getActivity().isFinishing()
                                    && data != null && data.getPopupScreenData() != null) {
                                String sDate = new PreferenceStore(getContext()).getString("screenData", "");
                                // The dialog is queued only when the popup's id differs from the
                                // value stored under screenData, so a popup whose id is already
                                // stored is not shown.
                                if (!sDate.equals(String.valueOf(data.getPopupScreenData().getId()))) {
                                    final ScreenData.PopupScreenData popupScreenData = data.getPopupScreenData();
                                    HomeDialog dialog = new HomeDialog.Builder(getContext())
                                            .setData(popupScreenData)
                                            .build();
                                    // 首页弹窗
                                    DialogManager.getInstance(getContext())
                                            .addDialog(getActivity(), dialog).showFirst(getActivity());
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so it listens only while the fragment is
     * resumed.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Relies on getActivity() being non-null, which holds while the fragment is resumed.
        getActivity().registerReceiver(networkReceiver, filter);
    }

    public void unregisterNetworkReceiver(){

        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. The catch absorbs that, for example on a pause with no matching resume.
            getActivity().unregisterReceiver(networkReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Ignores rapid repeated taps, as judged by ClickUtils.
            if(ClickUtils.isRepeatedClick()){
                return;
            }
            // The tag is the tab index stored in getTitleView.
            int position = (int) v.getTag();
            viewPager.setCurrentItem(position);
            // Reports the click with the id position plus 10000 and the raw position, for example
            // "10003" and "3" for tab 3, together with the tab's label.
            if (v instanceof TextView) {
                // 统计首页分类点击事件
                GoodsBiTracker.trackAdCategoryClick(String.valueOf(position + 10000),
                        String.valueOf(position), ((TextView) v).getText().toString());
            }
            TraceUtil.trackView(v);
        }
    };


    private void initNavigator() {
        if (!navigatorInitialized) {
                navigatorInitialized = true;

            // A fresh list replaces any old one, so after a view rebuild the tabs restart from the
            // hot entry and renderContent rebuilds the categories.
            categoryList = new ArrayList<>();
            // 默认先添加热门分类
            Categorys category = new Categorys();
            category.setCat_name("热门");
            categoryList.add(category);

                commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
                commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // The adapter reads categoryList live on each count and title request,
                        // which is why renderContent only needs notifyDataSetChanged after filling
                        // it.
                        return categoryList == null ? 0 : categoryList.size();
                    }

                    @Override
                    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator =
                                new LinePagerIndicator(context);
                        indicator.setLineHeight(DensityUtils.dpToPx(2f));
                        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                        // The colour lookup is guarded so that a resource failure leaves the
                        // indicator at its default colour instead of breaking tab creation.
                        try{
                            indicator.setColors(getResources().getColor(R.color.color_highlight_tilte));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return indicator;
                    }

                    @Override
                    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                        LogUtils.debug("show the new :" + index);
                        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView =
                                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.framework_tab_text_size));
                        titleView.setText(categoryList.get(index).getCat_name());
                        try{
                            titleView.setTextColor(getResources().getColor(R.color.color_tab_level_tilte));
                            titleView.setNormalColor(getResources().getColor(R.color.color_tab_level_tilte));
                            titleView.setSelectedColor(getResources().getColor(R.color.color_highlight_tilte));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The index is stored as the tag so the shared tabClickListener knows
                        // which page to open.
                        titleView.setTag(index);
                        titleView.setOnClickListener(tabClickListener);
                        titleView.setEnabled(true);
                        return titleView;
                    }
                });
                magicIndicator.setNavigator(commonNavigator);

                // Binds the indicator to the pager so that page scrolls and selections move the
                // tab highlight.
                net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Flushes analytics queued under this context's hash code when the fragment is hidden.
            BiReporter.flushPath(getContext().hashCode());//把上一次的事件上报
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach if the host does not implement the listener, because the loading code
        // calls back into it.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.goods_fragment_home, container, false);
        // 设置状态栏高度
        View status_bar = v.findViewById(R.id.status_bar);
        // Sizes the placeholder view to the status bar height so that the content starts below it.
        status_bar.getLayoutParams().height = DensityUtils.getStatusBarHeight(getActivity());
        magicIndicator = v.findViewById(R.id.goods_home_magic_layout);
        viewPager = v.findViewById(R.id.goods_home_view_pager);
        searchLayout = v.findViewById(R.id.home_fragment_search_layout);
        emptyView = v.findViewById(R.id.empty_view);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isRepeatedClick()){
                    return;
                }
                GoodsRouteUtils.openSearch();
                GoodsBiTracker.trackSearchClick();
                TraceUtil.trackView(v);
            }
        });
        contentLayout = v.findViewById(R.id.rl_content);

        // The retry button on the empty view reruns the whole home load.
        emptyView.setButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isRepeatedClick()){
                    return;
                }
                loadHomeData();
                TraceUtil.trackView(v);
            }
        });

        // Must run after magicIndicator and viewPager are found, and before loadHomeData, so that
        // renderContent sees the navigator.
        initNavigator();
        loadHomeData();
        return v;
    }

    private void loadHomeData() {
        // Shows the content and hides the empty view up front. The offline branch below reverses
        // this.
        contentLayout.setVisibility(View.VISIBLE);
        emptyView.hide();
        // The cached model is emitted first through startWith, then the network model, which
        // doOnNext writes back to the cache. retry(3) resubscribes up to three times on error, and
        // each retry re-emits the cached value first.
        ActiveHttpService.getInstance().getThemeModules("index")
                .doOnNext(CacheStore.cacheWriter("getThemeModulesModel"))
                .startWith(CacheStore.readCache("getThemeModulesModel", ModulesListModel.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(new BaseObserver() {
                    // Per-subscription flag so the popup is requested once, even though onNext
                    // fires for both the cached and the network model.
                    private boolean popupLoaded = false;

                    @Override
                    public void onNext(Object result) {
                        onModulesLoaded((ModulesListModel) result);
                    }

                    public void onModulesLoaded(ModulesListModel model){

                        // The toast, refresh request and empty view appear only when the model is
                        // null and the device reports no network connection.
                        if(model == null && !NetworkUtils.isNetworkConnected(getContext())){
                            ToastHelper.show(getContext(),"网络异常，请重新连接网络");
                            if(HomeFragment.this.listener!=null){
                                HomeFragment.this.listener.onRefreshRequested();
                            }
                            contentLayout.setVisibility(View.GONE);
                            emptyView.show();
                        }else {
                            LogUtils.debug(HomeFragment.this.pageName,"onNext");
                            // Skips rendering if the activity is gone or finishing, because
                            // results arrive asynchronously.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                renderModules(model);
                                if (!popupLoaded) {
                                    popupLoaded = true;
                                    loadPopupScreen();
                                }
                            }
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onCreateView rebuild the navigator and the tab list against the new views.
        this.navigatorInitialized = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later callbacks, which check listener for null, do not call a detached
        // host.
        listener = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        registerNetworkReceiver();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Flushes before unregistering. The same flush also runs on hide and when user visibility
        // is lost.
        BiReporter.flushPath(getContext().hashCode());//把上一次的事件上报
        unregisterNetworkReceiver();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before attach, when there is no context to key the
        // flush on.
        if (getContext() == null) {
            return;
        }
        if (!isVisibleToUser) {
            // 离开首页，立即上报埋点
            BiReporter.flushPath(getContext().hashCode());
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Called by this fragment when the home load fails while offline, and when the popup load
         * starts.
         */
        void onRefreshRequested();
    }
}
