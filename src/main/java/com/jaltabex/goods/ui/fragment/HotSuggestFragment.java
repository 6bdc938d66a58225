/*
 * Shows a two-column grid of goods with pull-to-refresh and load-more. onCreateView binds views,
 * runs ARouter injection and then initViews, which builds the adapter and loads the first page.
 * loadGoods requests the paged hot list unless whereFrom is "goodsDetail"; in that case it
 * requests goods like itemId within the category held in param. Responses arrive on the main
 * thread. Page 1 replaces the adapter's contents and later pages are added to them, and pageIndex
 * advances only when a page is non-empty. Refresh and reload reset pageIndex to 1 before loading;
 * load-more keeps it.
 */
package com.jaltabex.goods.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.category.CategoryManager;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.request.LikeGoodsRequest;
import com.jaltabex.goods.http.model.HotGoods.HotGoods;
import com.jaltabex.goods.http.model.HotGoods.HotGoodsList;
import com.jaltabex.goods.ui.adapter.HotGoodsListAdapter;
import com.jaltabex.goods.ui.widget.GridSpacingItemDecoration;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/goods/hot_suggest")
public class HotSuggestFragment extends BasicFragment implements CustomSmartRefreshLayout.LoadMoreListener {

    private View rootView;
    private HotGoodsListAdapter goodsAdapter;
    @BindView(R.id.custom_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    private Unbinder unbinder;
    private RecyclerView recyclerView;

    @Autowired
    String whereFrom;

    @Autowired
    String itemId;

    @Autowired
    String param;

    @Autowired
    int sourceHashCode;

    /**
     * The next page to request, counting from 1; after two non-empty pages it is 3.
     */
    private int pageIndex = 1;

    @Override
    public void initConfig() {
        needLoading = false;
        tag = "HotSuggestFragment";
    }

    @Override
    public boolean isListEmpty() {
        // Only valid once initViews has created the adapter.
        return goodsAdapter.getItemCount() == 0;
    }

    private void handleGoodsList(HotGoodsList goods) {
        // Responses that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            // Counts as empty when the response, its list or the list's size is null or zero.
            final boolean goodsEmpty = goods == null || goods.getList() == null || goods.getList().size() == 0;
            mCustomSmartRefreshLayout.finishRefresh(goods.getPagers(), goodsEmpty);
            LogUtils.log(tag, "onNext");
            if (!goodsEmpty) {
                // Page 1 replaces the list, so a refresh clears old items. For example, 20 items
                // on page 1 and 20 more on page 2 give 40 items and pageIndex 3.
                if (pageIndex == 1) {
                    goodsAdapter.setGoods(goods.getList());
                } else {
                    goodsAdapter.getGoods().addAll(goods.getList());
                }
                goodsAdapter.notifyDataSetChanged();
                // Advancing only on a non-empty page means that after an empty page the next
                // load-more asks for the same page again.
                pageIndex++;
            }
        }
    }

    private void initViews() {
        // The list starts empty and is filled by the first response; sourceHashCode comes from the
        // route arguments.
        goodsAdapter = new HotGoodsListAdapter(sourceHashCode, new ArrayList(), "hotSuggestFragment");
        goodsAdapter.setHasStableIds(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(manager);
        // The spacing uses 2 columns to match the span count of the layout manager above, with 3dp
        // gaps.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(3.0F)));
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mCustomSmartRefreshLayout.setHeaderStyle(getActivity(), 1);
        // This fragment handles both the refresh and the load-more callbacks.
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        goodsAdapter.setClickListener(new HotGoodsListAdapter.OnGoodsClickListener() {

            @Override
            public void onItemClick(int position, HotGoods goods) {
                // Opens the detail page and reports the click with the item's requestId; on the
                // like-goods path that id is copied onto each item when it loads.
                GoodsRouteUtils.openDetail(goods.getItem_id(), goods.getImage_default_id(), "", "", goods.getRequestId());
                GoodsBiTracker.trackNemoItemClick(String.valueOf(position), String.valueOf(goods.getItem_id()), goods.getRequestId());

            }
        });

        // Starts from page 1 and loads the first page as soon as the views exist.
        pageIndex = 1;
        loadGoods();
    }

    @SuppressLint("CheckResult")
    private void loadGoods() {
        // Any whereFrom other than "goodsDetail" uses the paged hot list.
        if(!whereFrom.equals("goodsDetail")) {
            // Requests pages of 20 items.
            ActiveHttpService.getInstance().getHotGoods(pageIndex, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {

                public void showGoods(HotGoodsList goods) {
                    handleGoodsList(goods);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On error only the load-more state is closed, and only while the layout is
                    // still bound and the fragment is attached.
                    if (mCustomSmartRefreshLayout != null && isAdded()) {
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onNext(Object o) {
                    showGoods((HotGoodsList) o);
                }
            });
        }else{
            // This path clears the title.
            tvTitle.setText("");
            LikeGoodsRequest likeGoodsRequest = new LikeGoodsRequest();
            String cid = AppInfo.getDeviceId(getContext());
            // Trims the device id in the same way as HotFragment: everything from the sixth
            // character on.
            likeGoodsRequest.cid = cid.substring(5,cid.length());
           TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                likeGoodsRequest.imei = tm.getDeviceId();
            }
            // Asks for 20 items. The request carries no page number, so it depends only on item,
            // category and user.
            likeGoodsRequest.cnt = 20;
            likeGoodsRequest.sceneType = "android";
            likeGoodsRequest.userId = AccountManager.instance.getUserId();
            likeGoodsRequest.itemId = itemId;
            // param must hold a decimal integer category id; CategoryManager turns it into the
            // category path.
            likeGoodsRequest.catId = CategoryManager.getInstance().getCatIdPath(Integer.parseInt(param));

            ActiveHttpService.getInstance().getLikeGoods(likeGoodsRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {

                        public void showGoods(HotGoodsList goods) {
                            if (isAdded()) {
                                final boolean goodsEmpty = goods == null || goods.getGoodsList() == null || goods.getGoodsList().size() == 0;
                                mCustomSmartRefreshLayout.finishRefresh(goods.getPagers(), goodsEmpty);
                                LogUtils.log(HotSuggestFragment.this.tag, "onNext");
                                if (!goodsEmpty) {
                                    // Copies the response's requestId onto each item, because item
                                    // clicks read it from the item.
                                    for (HotGoods hotGoods : goods.getGoodsList()) {
                                        hotGoods.setRequestId(goods.getRequestId());
                                    }
                                    // Same replace-or-append rule as handleGoodsList, but it reads
                                    // getGoodsList() instead of getList().
                                    if (pageIndex == 1) {
                                        goodsAdapter.setGoods(goods.getGoodsList());
                                    } else {
                                        goodsAdapter.getGoods().addAll(goods.getGoodsList());
                                    }
                                    goodsAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                }
                            }
                        }


                        @Override
                        public void onNext(Object o) {
                            showGoods((HotGoodsList) o);
                        }
                    });

        }
    }

    @Override
    public void reloadData() {
        // Goes back to page 1 so the next response replaces the list.
        pageIndex = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore() {
        // Keeps pageIndex, so the next page is added to the list.
        loadGoods();
    }

    @Override
    public void onRefresh() {
        // Reports the pull-down before resetting to page 1.
        BiReporter.reportPulldown("");
        pageIndex = 1;
        loadGoods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.goods_merge_hot_suggest, container, false);
        // Views are bound and arguments injected before initViews, because initViews reads
        // mCustomSmartRefreshLayout and sourceHashCode, and loadGoods reads whereFrom.
        unbinder = ButterKnife.bind(this, this.rootView);
        ARouter.getInstance().inject(this);
        initViews();
        return this.rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws.
        unbinder.unbind();
    }

}
