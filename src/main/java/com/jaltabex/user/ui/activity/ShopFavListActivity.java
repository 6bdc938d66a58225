/*
 * Shows the signed-in user's favourite shops in a paged list. onCreate binds the views and sets up
 * the list and its listeners; onStart triggers a refresh, and both refresh and load-more go
 * through loadFavShops, which replaces or extends the adapter's rows according to pageIndex. A
 * long press asks for confirmation, has the server remove the shop, and on success takes the row
 * out of the adapter without reloading.
 */
package com.jaltabex.user.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennora.mall.R;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CommonDialog;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.UserInfo.FavShop;
import com.jaltabex.user.http.model.response.UserInfo.FavShopList;
import com.jaltabex.user.ui.adapter.FavShopAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the signed-in user's favourite shops 20 per page, with pull-to-refresh and load-more, as
 * GoodsFavListActivity lists the goods. A tap opens the shop; a long press removes one favourite
 * after the user confirms.
 */
@Route(path = "/user/shop_fav")
public class ShopFavListActivity extends BasicNeedLoginActivity implements CustomSmartRefreshLayout.LoadMoreListener {
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.shop_pull_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;
    @BindView(R.id.empty_view)
    LSEmptyView emptyView;
    /** The next page to request, counted from 1; it moves forward only after a non-empty page. */
    private int pageIndex = 1;
    /**
     * Created in setupRecyclerView, which onCreate runs before onStart starts the first load, so
     * the load callbacks always find it set.
     */
    private FavShopAdapter adapter;

    private void setupRecyclerView() {
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new FavShopAdapter(this, 0);
        // Both callbacks get the row's position and its shop from the adapter.
        adapter.setListener(new FavShopAdapter.FavShopListener() {
            @Override
            public void onItemClick(int position, FavShop shop) {
                GoodsRouteUtils.openShop(shop.getShop_id());
            }

            @Override
            public void onItemLongClick(final int position, final FavShop shop) {
                // Cancel only dismisses the dialog; only the positive button dismisses it and then
                // sends the removal.
                final CommonDialog commonDialog = new CommonDialog(ShopFavListActivity.this);
                commonDialog.withMessage("确认删除该收藏的店铺吗？")
                        .withTitle("确认删除")
                        .withNegativeText("取消")
                        .withPositiveText("删除")
                        .withListener(new CommonDialog.DialogButtonListener() {
                            @Override
                            public void onCancel(Dialog dialog, boolean isFullDialog) {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onSubmit(Dialog dialog, boolean isFullDialog) {
                                commonDialog.dismiss();
                                UserApi.getBaseUrl()
                                        .removeFavoriteShop(AccountManager.instance.getAccessToken(), String.valueOf(shop.getShop_id()))
                                        .subscribe(new BaseObserver<BooleanResponse>() {
                                            @Override
                                            public void onNext(BooleanResponse aBoolean) {
                                                // The position was captured at the long press; the
                                                // row goes only after the server answers, and the
                                                // pages already loaded are not fetched again.
                                                adapter.removeItem(position);
                                                ToastHelper.show(ShopFavListActivity.this, "已删除");
                                                // Removing the last row shows the empty view, just
                                                // as an empty first page would.
                                                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                                            }
                                        });
                            }
                        });
                commonDialog.show();
            }
        });
        mCustomSmartRefreshLayout.getRecyclerView().setAdapter(adapter);
        mCustomSmartRefreshLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
    }

    /** Requests page pageIndex, 20 shops per page; the views are touched on the main thread. */
    private void loadFavShops() {
        UserApi.getBaseUrl()
                .getFavoriteShopList(AccountManager.instance.getAccessToken(), pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FavShopList>() {
                    @Override
                    public void onNext(FavShopList result) {
                        // Three outcomes: a non-empty page, an empty first page, an empty later
                        // page. For example, a first load of 20 shops replaces the list and makes
                        // pageIndex 2; a load-more of 20 appends them and makes it 3; a load-more
                        // returning nothing only ends the load-more, leaving the list as it was
                        // and pageIndex at 3.
                        if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                            emptyView.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                adapter.setItems(result.getList());
                            } else {
                                adapter.appendItems(result.getList());
                            }
                            pageIndex++;
                            // Passes this page's paging data to the refresh layout.
                            mCustomSmartRefreshLayout.finishRefresh(result.getPagers(), false);
                        } else if (pageIndex == 1) {
                            // An empty or missing first page still replaces the rows, so shops
                            // shown before the refresh don't linger.
                            adapter.setItems(result != null && result.getList() != null ? result.getList() : new ArrayList<FavShop>());
                            if (result != null) {
                                mCustomSmartRefreshLayout.finishRefresh(result.getPagers(), false);
                            }
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setEmptyImg(R.drawable.ic_empty_other);
                            emptyView.setTitleText("暂无收藏的店铺");
                        } else {
                            // Ends the load-more indicator; nothing else changes, so the next
                            // load-more asks for the same page again.
                            mCustomSmartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void setPageName() {
        BI_PAGE_ID = "ShopFavListActivity";
    }

    @Override
    public void onLoadMore() {
        // Asks for the page that pageIndex already points at, which the last non-empty page moved
        // forward.
        loadFavShops();
    }

    @Override
    public void onRefresh() {
        // Reported on every refresh, including the one onStart makes, not only on a pull-down.
        BiReporter.reportPulldown("");
        // Reset before loading so onNext replaces the rows rather than appending to them.
        pageIndex = 1;
        loadFavShops();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_fav_shop);
        // Binding has to follow setContentView, since it looks the views up in the inflated
        // layout, and setupRecyclerView needs the bound fields.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start, including a return from a shop, reloads from page 1.
        onRefresh();
    }

    @OnClick(R.id.backImageView)
    public void onViewClicked() {
        finish();
    }
}
