/*
 * Shows the logged-in user's favorited goods as a paged, pull-to-refresh list that can be tapped
 * or long-pressed. onCreate inflates the layout, binds views and calls setupRecyclerView, which
 * builds the adapter and registers this activity as the refresh layout's listener. Every onStart
 * calls onRefresh, which resets pageIndex to 1 before loadFavGoods runs; load-more calls
 * loadFavGoods with whatever pageIndex the last successful page left. loadFavGoods replaces the
 * adapter's items for page 1 and appends them for later pages. A long press asks for confirmation,
 * removes the favorite on the server, and then removes the row locally.
 */
package com.jaltabex.user.ui.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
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
import com.jaltabex.user.http.model.response.UserInfo.FavGoods;
import com.jaltabex.user.http.model.response.UserInfo.FavGoodsList;
import com.jaltabex.user.tracking.UserTracker;
import com.jaltabex.user.ui.adapter.FavGoodsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/goods_fav")
public class GoodsFavListActivity extends BasicNeedLoginActivity implements CustomSmartRefreshLayout.LoadMoreListener {
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.goods_pull_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;
    @BindView(R.id.empty_view)
    LSEmptyView emptyView;
    /**
     * Next 1-based page to request. Value 1 makes a result replace the list and larger values make
     * it append; it only advances after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private FavGoodsAdapter adapter;
    private List<FavGoods> favGoods = new ArrayList<>();

    private void setupRecyclerView() {
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        // Routes pull-down to onRefresh and reaching the list end to onLoadMore.
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 使用listview或recyclerview需指定layoutmanger也要设置adapter
        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        adapter = new FavGoodsAdapter(hashCode());
        adapter.setListener(new FavGoodsAdapter.FavGoodsListener() {
            @Override
            public void onItemClick(int position, FavGoods goods) {
                // Opens the detail page using the item id and default image id, with empty strings
                // for the remaining three arguments.
                GoodsRouteUtils.openDetail(goods.getItem_id(), goods.getImage_default_id(), "", "", "");
                // Reports the click with the item id and the list position, both converted to
                // strings.
                UserTracker.logLizardClick(String.valueOf(goods.getItem_id()), String.valueOf(position));
            }

            @Override
            public void onItemLongClick(final int position, final FavGoods goods) {
                final CommonDialog commonDialog = new CommonDialog(GoodsFavListActivity.this);
                commonDialog.withMessage("确认删除该收藏的商品吗？")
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
                                // The dialog closes before the request is sent, and nothing
                                // changes locally until the server answers through onNext.
                                commonDialog.dismiss();
                                // The access token is what gets sent as the first argument,
                                // despite the variable name.
                                String username = AccountManager.instance.getAccessToken();
                                UserApi.getBaseUrl()
                                        .removeFavoriteItem(username, String.valueOf(goods.getItem_id()))
                                        .subscribe(new BaseObserver<BooleanResponse>() {
                                            @Override
                                            public void onNext(BooleanResponse aBoolean) {
                                                // Removes the row at the position captured when the
                                                // long press happened. Deleting the only remaining
                                                // item leaves a count of 0, which shows the empty
                                                // view.
                                                adapter.removeItem(position);
                                                ToastHelper.show(GoodsFavListActivity.this, "已删除");
                                                if (adapter.getItemCount() == 0) {
                                                    emptyView.setVisibility(View.VISIBLE);
                                                } else {
                                                    emptyView.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                mCustomSmartRefreshLayout.finishLoadMore();
                                            }
                                        });
                            }
                        });
                commonDialog.show();
            }
        });
        recyclerView.setAdapter(adapter);
        // Adds 7dp below every item and 7dp above the first one only, so the top gap matches the
        // gaps between items; a view no longer laid out reports -1 and gets no top offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dpToPx(7f);

                int pos = parent.getChildLayoutPosition(view);
                // 只给第一项添加 TOP
                if (pos != -1 && pos == 0) {
                    outRect.top = DensityUtils.dpToPx(7f);
                }
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Requests page pageIndex of 20 favorites using the access token and feeds the result into the
     * adapter. It is shared by refresh and load-more, which differ only in whether pageIndex was
     * reset first.
     */
    private void loadFavGoods() {
        String username = AccountManager.instance.getAccessToken();
        UserApi.getBaseUrl()
                .getFavoriteItemList(username, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FavGoodsList>() {
                    @Override
                    public void onNext(FavGoodsList result) {
                        // A page with at least one item hides the empty view and then either
                        // replaces or appends.
                        if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                            emptyView.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                adapter.setItems(result.getList());
                            } else {
                                adapter.appendItems(result.getList());
                            }
                            // Because the index advances only here, an empty page leaves it
                            // unchanged, so the next load-more asks for the same page again.
                            pageIndex++;
                            // Within this branch the list is non-empty, so the second argument
                            // evaluates to false.
                            mCustomSmartRefreshLayout.finishRefresh(result.getPagers(),
                                    result == null || result.getList() == null || result.getList().size() == 0);
                        } else {
                            // An empty first page clears the list and shows the placeholder image
                            // and text. An empty later page keeps the rows already loaded.
                            if (pageIndex == 1) {
                                adapter.setItems(new ArrayList<FavGoods>());
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setEmptyImg(R.drawable.ic_empty_other);
                                emptyView.setTitleText("暂无收藏的商品");
                            }
                            // Stops the load-more indicator whenever no items came back.
                            mCustomSmartRefreshLayout.finishLoadMore();
                            // A null result skips this call, since getPagers would need an object
                            // to call it on.
                            if (result != null) {
                                mCustomSmartRefreshLayout.finishRefresh(result.getPagers(), true);
                            }
                        }
                    }
                });
    }

    @Override
    public void setPageName() {
        // Page id used by the analytics reporting.
        BI_PAGE_ID = "favor";
    }

    @Override
    public void onLoadMore() {
        loadFavGoods();
    }

    @Override
    public void onRefresh() {
        BiReporter.reportPulldown("");
        // Resetting to 1 before loading makes the result replace the list rather than append to
        // it.
        pageIndex = 1;
        loadFavGoods();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_fav_goods);
        // Must run before setupRecyclerView, which reads the bound refresh layout.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 each time the activity becomes visible, so coming back from another
        // screen shows the current favorites.
        onRefresh();
    }

    /**
     * The back button reaches this method through the binding class's debouncing click listener.
     */
    @OnClick(2131492927)
    public void onViewClicked() {
        finish();
    }
}
