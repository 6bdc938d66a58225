/*
 * Shows one page of the review pager: a paged list of one goods item's reviews for a single filter
 * type, fetched from the rate list service. onCreate reads the type, goods details and tracking
 * data from arguments. onCreateView builds the list, resets paging and requests page 1. Each
 * load-more from the refresh layout requests the next page. Results arrive on the main thread in
 * handleRates, which replaces or appends items, toggles the empty view, may add a summary row for
 * reviews that were folded, and advances pageIndex. isViewReady stops callbacks that come back
 * after the view is gone.
 */
package com.jaltabex.goods.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.account.http.response.CommonPagers;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.RateList.Rate;
import com.jaltabex.goods.http.model.RateList.ReteList;
import com.jaltabex.goods.http.params.RateListParams;
import com.jaltabex.goods.ui.adapter.RatesDetailListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsRatesListFragment extends BasicFragment implements CustomSmartRefreshLayout.LoadMoreListener {
    @BindView(R.id.custom_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;

    @BindView(R.id.empty_view)
    LSEmptyView emptyView;

    private Unbinder unbinder;

    private GoodsDetails goodsDetails;
    private RecyclerView recyclerView;
    private RatesDetailListAdapter adapter;
    /**
     * True only between onCreateView and onDestroyView. Network callbacks check it before touching
     * any bound view.
     */
    boolean isViewReady = false;

    private int type = 0;
    /**
     * The 1-based number of the next page to request. It advances only after a page that contained
     * items.
     */
    private int pageIndex = 1;
    private BIExtData biExtData;


    /**
     * The keys written here must match those read in onCreate.
     */
    public static GoodsRatesListFragment newInstance(GoodsDetails goodsDetails, int type, BIExtData biExtData) {
        GoodsRatesListFragment fragment = new GoodsRatesListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putSerializable("ARG_GOODS_DETAIL", goodsDetails);
        b.putSerializable("ARG_BI_EXT_DATA", biExtData);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            biExtData = (BIExtData) getArguments().getSerializable("ARG_BI_EXT_DATA");
            goodsDetails = (GoodsDetails) getArguments().getSerializable("ARG_GOODS_DETAIL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.goods_fragment_rates_list, container, false);

        unbinder = ButterKnife.bind(this, root);
        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();

        adapter = new RatesDetailListAdapter(getActivity(), hashCode(), type);
        adapter.setDetails(goodsDetails, biExtData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 7.5 dp gap below every item.
                outRect.set(0, 0, 0, DensityUtils.dpToPx(7.5f));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }
        });
        mCustomSmartRefreshLayout.setHeaderStyle(getActivity(), 2);
        // This fragment receives the layout's callbacks: load-more fetches the next page, while
        // refresh does nothing.
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        isViewReady = true;

        // A new view starts with an empty adapter, so paging starts over.
        pageIndex = 1;
        loadRates();


        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Set after unbinding, so a response still in flight returns early instead of using
        // cleared views.
        isViewReady = false;
    }


    private void loadRates() {
        RateListParams request = new RateListParams();
        // The request carries the current pageIndex and filter type. goodsDetails must be non-null
        // here.
        request.pageNo = pageIndex;
        request.rateType = type;
        request.itemId = goodsDetails.getItem().getItem_id();
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where views may be touched.
        ActiveHttpService.getInstance()
                .getRateList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleRates((ReteList) data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the load-more spinner is stopped while the view exists.
                        // pageIndex is unchanged, so the next load-more retries the same page.
                        if (isViewReady) {
                            mCustomSmartRefreshLayout.finishLoadMore();
                        }
                    }

                    public void handleRates(ReteList rates) {
                        try {
                            // Ignores the response once the activity is finishing or the view is
                            // destroyed, since the bound views are then cleared.
                            if ((getActivity() != null && getActivity().isFinishing()) || !isViewReady) {
                                return;
                            }

                            // An empty or missing page shows the empty view only on page 1, then
                            // stops loading more for good. pageIndex is left unchanged.
                            if (rates == null || rates.getList() == null || rates.getList().isEmpty()) {
                                if (pageIndex == 1) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
                                mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
                                return;
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }

                            // Page 1 replaces whatever the adapter held, and later pages append to
                            // it.
                            if (pageIndex == 1) {
                                adapter.setItems(rates.getList());
                            } else {
                                adapter.appendItems(rates.getList());
                            }

                            if (rates != null && rates.getPagers() != null) {
                                // The difference is the number of rows the list shows. For
                                // example, a total of 25 with 5 in total_verb_results gives 20,
                                // and once the adapter holds exactly 20 rows the summary row for 5
                                // is added.
                                int emptySize = rates.getPagers().getTotal() - rates.getPagers().getTotal_verb_results();
                                // The test is for equality, so the row is added at most once:
                                // afterwards the count is one higher and no longer matches.
                                if (adapter.getItemCount() == emptySize) {
                                    if (rates.getPagers().getTotal_verb_results() != 0) {
                                        // placeholder row telling how many rates without text were folded
                                        Rate rate = new Rate();
                                        rate.setRate_id(-1);
                                        rate.setContent("折叠了" + rates.getPagers().getTotal_verb_results() + "条无文字评论");
                                        adapter.addItem(adapter.getItemCount(), rate);
                                    }
                                }
                            }

                            // Only a non-empty page reaches this point, so the next load-more asks
                            // for the following page.
                            pageIndex++;
                            CommonPagers commonPagers = new CommonPagers();
                            if (rates != null && rates.getPagers() != null) {
                                // The total handed on excludes the folded reviews, for example 20
                                // in the case above. Without pager data it stays at CommonPagers'
                                // default.
                                commonPagers.setTotal(rates.getPagers().getTotal() - rates.getPagers().getTotal_verb_results());
                            }

                            boolean noMoreData = false;
                            if (rates == null || rates.getList() == null || rates.getList().size() == 0) {
                                noMoreData = true;
                            }
                            mCustomSmartRefreshLayout.finishRefresh(commonPagers, noMoreData);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initPageName() {
        // Turns off the base fragment's page tracking flag for this inner list page.
        pageTrackEnabled = false;
        pageName = "GoodsRatesListFragment";
    }

    /**
     * Pull-to-refresh starts no request, so the list reloads only when the view is recreated.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the pageIndex that the last successful handleRates call left in place.
        loadRates();
    }
}
