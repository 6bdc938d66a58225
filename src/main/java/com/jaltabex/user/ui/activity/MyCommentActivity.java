/*
 * Lists the logged-in user's own ratings in a paged, pull-to-refresh list. onCreate binds views,
 * and setupRecyclerView wires the adapter, layout and spacing, then immediately loads page 1. That
 * load happens once per creation rather than on every start. Pull-down resets pageIndex to 1 and
 * reloads, while load-more requests the next page. loadComments decides between replacing and
 * appending from pageIndex.
 */
package com.jaltabex.user.ui.activity;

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
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.MineRateList.MineRate;
import com.jaltabex.user.http.model.response.MineRateList.MineRateList;
import com.jaltabex.user.ui.adapter.MyCommentAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/my_comment")
public class MyCommentActivity extends BasicNeedLoginActivity implements CustomSmartRefreshLayout.LoadMoreListener {
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.my_comment_pull_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;
    @BindView(R.id.emptyView)
    LSEmptyView mEmptyView;

    /**
     * Next 1-based page to request. A value of 1 replaces the adapter's ratings and any larger
     * value appends.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private MyCommentAdapter adapter;
    /**
     * Passed to the adapter's constructor; later pages reach the adapter through setRates and
     * addRates.
     */
    private List<MineRate> comments = new ArrayList<>();

    private void setupRecyclerView() {
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 使用listview或recyclerview需指定layoutmanger也要设置adapter
        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        adapter = new MyCommentAdapter(this, hashCode(), comments);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dpToPx(7.5f);
                // Only the item at adapter position 0 gets the extra 7.5dp top offset; every item
                // gets 7.5dp below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dpToPx(7.5f);
                }
            }
        });
        // Starts the initial load here, after the adapter exists, so the response has somewhere to
        // go.
        pageIndex = 1;
        loadComments();
    }

    /**
     * Fetches 20 ratings for pageIndex on the io scheduler and handles the result on the main
     * thread, where it updates the empty view, the adapter and the refresh layout.
     */
    private void loadComments() {
        String username = AccountManager.instance.getAccessToken();
        UserApi.getBaseUrl()
                .getRateList(username, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MineRateList>() {
                    @Override
                    public void onNext(MineRateList result) {
                        // Only an empty first page shows the empty view and clears the list, with
                        // the no-more flag passed as true.
                        if (pageIndex == 1 && (result == null || result.getList() == null || result.getList().isEmpty())) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            adapter.setRates(new ArrayList<MineRate>());
                            mCustomSmartRefreshLayout.finishRefresh(result.getPagers(), true);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                adapter.setRates(result.getList());
                            } else {
                                adapter.addRates(result.getList());
                            }
                            pageIndex++;
                            mCustomSmartRefreshLayout.finishRefresh(result.getPagers(),
                                    result == null || result.getList() == null || result.getList().size() == 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the load-more indicator on failure.
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void setPageName() {
        BI_PAGE_ID = "mycomment";
    }

    @Override
    public void onLoadMore() {
        loadComments();
    }

    @Override
    public void onRefresh() {
        BiReporter.reportPulldown("");
        // Reset before loading so page 1 replaces the current ratings.
        pageIndex = 1;
        loadComments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_comment_list);
        // Must precede setupRecyclerView, which uses the bound refresh layout.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Invoked by the binding class when the back button is clicked.
     */
    @OnClick(2131492927)
    public void onViewClicked() {
        finish();
    }
}
