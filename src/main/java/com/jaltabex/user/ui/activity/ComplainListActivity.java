/*
 * Pages through the user's complaints, 20 per request, in a pull-to-refresh list; tapping a row
 * opens its detail by complaint id and order id. page holds the next page to fetch. The first load
 * and every refresh set it to 1, which replaces the adapter's rows, while load-more keeps it and
 * appends. Each non-empty response moves page on by one and finishes the layout's refresh with the
 * pager data. An empty first page shows the empty view.
 */
package com.jaltabex.user.ui.activity;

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
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.complain.Complain;
import com.jaltabex.user.http.model.response.complain.ComplainList;
import com.jaltabex.user.ui.adapter.ComplainListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/complain")
public class ComplainListActivity extends BasicActivity implements CustomSmartRefreshLayout.LoadMoreListener {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.complain_pull_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;
    @BindView(R.id.emptyView)
    LSEmptyView emptyView;

    private RecyclerView recyclerView;
    private ComplainListAdapter adapter;
    /**
     * Only the initial empty data given to the adapter; later pages go to the adapter through
     * setComplains and appendComplains, not into this field.
     */
    private List<Complain> complains = new ArrayList<>();
    /**
     * One-based number of the next page to request.
     */
    private int page = 1;

    @Override
    public void setPageName() {
        pageName = "complain";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_complain_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        // This activity receives both the pull-down onRefresh and the onLoadMore callbacks.
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        adapter = new ComplainListAdapter(complains);
        adapter.setListener(new ComplainListAdapter.ComplainClickListener() {
            @Override
            public void onItemClick(int position, Complain complain) {
                // Both ids are passed to the route helper as strings.
                UserRouteUtils.openComplainDetail(String.valueOf(complain.getComplaints_id()),String.valueOf(complain.getOid()));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reset so the first request replaces rather than appends.
        page = 1;
        loadComplains();
    }

    private void loadComplains() {
        String accessToken = AccountManager.instance.getAccessToken();
        // Requests a page of 20 items for the current page number.
        UserApi.getBaseUrl().getComplaintList(accessToken, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComplainList>() {
                    @Override
                    public void onNext(ComplainList complainList) {
                        // A null response, a null list and an empty list are all handled the same
                        // way.
                        if (complainList == null || complainList.getList() == null || complainList.getList().isEmpty()) {
                            // Only the first page clears the rows and shows the empty view; an
                            // empty later page keeps the rows already loaded.
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                                adapter.setComplains(new ArrayList<Complain>());
                            }
                            // An empty page ends the refresh or load-more: nothing more to load.
                            mCustomSmartRefreshLayout.finishRefresh(null, true);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            if (page == 1) {
                                adapter.setComplains(complainList.getList());
                            } else {
                                adapter.appendComplains(complainList.getList());
                            }
                            // For example, after the first load page becomes 2, so the next
                            // onLoadMore asks for page 2; a refresh puts it back to 1.
                            page = page + 1;
                            boolean arrived = complainList == null || complainList.getList() == null || complainList.getList().size() == 0;
                            mCustomSmartRefreshLayout.finishRefresh(complainList.getPagers(), arrived);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // page is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    public void onLoadMore() {
        loadComplains();
    }

    @Override
    public void onRefresh() {
        // Reports the pull-down before page is reset and the list reloaded.
        BiReporter.reportPulldown("");
        page = 1;
        loadComplains();
    }

    @OnClick(2131492927)
    public void onViewClicked() {
        // Closes without setting a result.
        finish();
    }
}
