/*
 * Shows a two-column, pull-to-refresh grid of suggested goods and fills it page by page from one
 * of two backends. onCreateView inflates the layout, binds the refresh layout and runs initViews.
 * initViews wires the grid, its spacing, click routing and the refresh/load-more listener, then
 * requests the first page. onRefresh, reloadData and onLoadMore all end in loadData, which picks
 * the personal-goods or the hot-goods request from TaiChiManager.getDaguanValue() and, on the main
 * thread, either replaces or extends the adapter's list. The shared pageIndex field decides
 * between replacing and appending, and it advances after each non-empty page.
 */
package com.jaltabex.goods.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.taichi.TaiChiManager;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.HotGoods.HotGoods;
import com.jaltabex.goods.http.model.HotGoods.HotGoodsList;
import com.jaltabex.goods.http.model.daguan.PersonalGoodsList;
import com.jaltabex.goods.http.request.PersonalGoodsRequest;
import com.jaltabex.goods.ui.adapter.HotGoodsListAdapter;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The fragment is its own refresh/load-more listener, so onRefresh and onLoadMore below are the
 * callbacks that the refresh layout invokes.
 */
public class SuggestFragment extends BasicFragment implements CustomSmartRefreshLayout.LoadMoreListener {

    private View rootView;
    /**
     * Page number for the next response; 1 means the response replaces the list instead of
     * appending to it, and every non-empty response moves it forward by one.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private Unbinder unbinder;
    private HotGoodsListAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, which is why the network callbacks check it for null.
     */
    @BindView(R.id.custom_refresh_layout)
    CustomSmartRefreshLayout customSmartRefreshLayout;

    @Override
    public boolean isListEmpty() {
        // Reads the adapter, so initViews must have run first.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void reloadData() {
        // Resetting to 1 makes the next response overwrite the list instead of being appended to
        // it.
        pageIndex = 1;
        loadData();
    }

    private void initViews() {
        customSmartRefreshLayout.setHeaderStyle(getActivity(), 1);
        this.recyclerView = customSmartRefreshLayout.getRecyclerView();
        adapter = new HotGoodsListAdapter(hashCode(), new ArrayList<>(), "suggestFragment");
        adapter.setHasStableIds(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dpToPx(3.0F);
                outRect.bottom = DensityUtils.dpToPx(3.0F);
                // With two spans and default span sizes, even layout positions fall in the left
                // column: positions 0, 2 and 4 keep a left offset of 0, while 1, 3 and 5 get a 3dp
                // gap from their neighbour, and every item gets 3dp below.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        customSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setClickListener(new HotGoodsListAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(int position, HotGoods hotGoods) {
                // Passes the item id, the default image and the item's request id, which the
                // hot-goods path copies onto every item.
                GoodsRouteUtils.openDetail(hotGoods.getItem_id(), hotGoods.getImage_default_id(), "", "", hotGoods.getRequestId());
                GoodsBiTracker.trackLizardClick(String.valueOf(hotGoods.getItem_id()), String.valueOf(position), hotGoods.getRequestId());
            }
        });
        // The first page is requested as soon as the views are wired.
        this.pageIndex = 1;
        loadData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goods_fragment_suggest, container, false);
        rootView.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
        // Binding must come before initViews, which reads customSmartRefreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        // The helper is given the grid as its scroll view, and the instance is not kept in a
        // field.
        new BackTopHelper(getContext(), (ViewGroup) rootView) {
            @Override
            public View findScrollView() {
                return recyclerView;
            }
        };
        return rootView;
    }


    @Override
    public void onRefresh() {
        // Records the pull-down event before the list restarts from page 1.
        BiReporter.reportPulldown("");
        pageIndex = 1;
        loadData();

    }

    @Override
    public void onLoadMore() {
        // Leaves pageIndex unchanged, so the hot-goods request asks for the page after the last
        // one applied.
        loadData();
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        String daguan = TaiChiManager.getDaguanValue();
        // Only the exact string "1" selects the personal-goods request; any other value falls
        // through to the hot-goods request with a page size of 20.
        if (daguan.equals("1")) {
            // pageIndex is not set on this request; here it only decides whether the result
            // replaces or extends the list.
            PersonalGoodsRequest params = new PersonalGoodsRequest();
            params.sceneType = "android_suggest";
            params.userId = AccountManager.instance.getUserId();
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
            // The IMEI is filled in only when READ_PHONE_STATE is granted; otherwise imei keeps
            // whatever value the request object started with.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                params.imei = tm.getDeviceId();
            }
            String deviceId = AppInfo.getDeviceId(getContext());
            // Drops the first five characters of the device id, so a 12-character id yields its
            // last 7. The id needs at least five characters, or substring throws.
            params.cid = deviceId.substring(5, deviceId.length());
            // The request runs on the io scheduler, and results come back on the main thread,
            // where the adapter and the refresh layout are touched.
            ActiveHttpService.getInstance().getPersonalGoods(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PersonalGoodsList>() {
                @Override
                public void onNext(PersonalGoodsList personalGoodsList) {

                    // Drops the response once the hosting activity is gone or finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    LogUtils.d("SuggestFragment", "daguan api ");

                    // A null response, a null list or an empty list only stops the refresh and
                    // load-more indicators.
                    if (personalGoodsList != null && personalGoodsList.getGoodsList() != null && !personalGoodsList.getGoodsList().isEmpty()) {
                        try {
                            // Page 1 sets the adapter's BI tag to this response's request id and
                            // replaces its goods; later pages append to the adapter's existing
                            // list.
                            if (SuggestFragment.this.pageIndex == 1) {
                                SuggestFragment.this.adapter.setBiTag(personalGoodsList.getRequestId());
                                SuggestFragment.this.adapter.setGoods(personalGoodsList.getGoodsList());
                                customSmartRefreshLayout.stopRefreshing();
                            } else {
                                SuggestFragment.this.adapter.getGoods().addAll(personalGoodsList.getGoodsList());
                            }
                            SuggestFragment.this.adapter.notifyDataSetChanged();
                            SuggestFragment.this.pageIndex++;
                            // Fewer than 20 goods counts as the last page, so load-more is
                            // finished and finishLoading(true, true) is called. A page of 20 or
                            // more goods goes through finishRefresh(null, false) instead.
                            if (personalGoodsList.getGoodsList().size() < 20) {
                                customSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
                                customSmartRefreshLayout.finishLoading(true, true);
                            } else {
                                customSmartRefreshLayout.finishRefresh(null, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (customSmartRefreshLayout != null) {
                        customSmartRefreshLayout.stopRefreshing();
                        customSmartRefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Stops both indicators on failure; the null check covers a view that has
                    // already been unbound.
                    if (customSmartRefreshLayout != null) {
                        customSmartRefreshLayout.stopRefreshing();
                        customSmartRefreshLayout.finishLoadMore();
                    }
                }
            });

        } else {
            ActiveHttpService.getInstance().getHotGoods(pageIndex, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new BaseObserver<HotGoodsList>() {
                        @Override
                        public void onNext(HotGoodsList hotGoodsList) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (hotGoodsList != null) {
                                try {
                                    if (hotGoodsList.getList() != null && !hotGoodsList.getList().isEmpty()) {
                                        // Copies the list-level request id onto every item so that
                                        // the click handler in initViews can read it from each
                                        // item.
                                        for (HotGoods item : hotGoodsList.getList()) {
                                            item.setRequestId(hotGoodsList.getRequestId());
                                        }
                                        if (SuggestFragment.this.pageIndex == 1) {
                                            SuggestFragment.this.adapter.setGoods(hotGoodsList.getList());
                                        } else {
                                            SuggestFragment.this.adapter.getGoods().addAll(hotGoodsList.getList());
                                        }
                                        SuggestFragment.this.adapter.notifyDataSetChanged();
                                        SuggestFragment.this.pageIndex++;
                                        // The list is known to be non-empty here, so finished
                                        // evaluates to false and is passed with the pager info
                                        // from getPagers.
                                        boolean finished = hotGoodsList == null || hotGoodsList.getList() == null || hotGoodsList.getList().size() == 0;

                                        customSmartRefreshLayout.finishRefresh(hotGoodsList.getPagers(), finished);
                                    } else {
                                        // An empty page passes true together with the reported
                                        // pager info.
                                        customSmartRefreshLayout.finishRefresh(hotGoodsList.getPagers(), true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            try {
                                if (customSmartRefreshLayout != null) {
                                    // On failure this path only finishes load-more.
                                    customSmartRefreshLayout.finishLoadMore();

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();

                            }
                        }
                    }
            );
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets customSmartRefreshLayout to null; callbacks
        // that arrive later see that null.
        unbinder.unbind();
    }

    @Override
    public void initPageName() {
        pageName = "rec";
    }
}
