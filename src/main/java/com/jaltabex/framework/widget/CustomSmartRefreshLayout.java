/*
 * A LinearLayout that inflates a SmartRefreshLayout wrapping a RecyclerView and a
 * CustomClassicsFooter. It turns scrolling, pull-down and upward swipes into onLoadMore and
 * onRefresh calls on a single LoadMoreListener. A load-more can start in two places: the
 * RecyclerView scroll listener, when the last item comes into view, or dispatchTouchEvent, on an
 * upward swipe. The loadingMore flag stops either of them from firing again until the caller
 * reports back. The caller reports back with finishLoadMore, a finishRefresh overload or
 * finishLoading; the last two always clear loadingMore, stop any running refresh and set the
 * footer text, while finishLoadMore clears loadingMore only when no refresh is running.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jaltabex.framework.R;
import com.jaltabex.framework.account.http.response.CommonPagers;

/**
 * 下拉刷新组件
 */

public class CustomSmartRefreshLayout extends LinearLayout {

    @BindView(R.id.pull_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;//刷新控件
    @BindView(R.id.classicsfooter)
    CustomClassicsFooter mCustomClassicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表控件

    /**
     * The touch-down position, read again on ACTION_UP to classify the gesture.
     */
    private float downY = 0;
    private float downX = 0;

    private float upX = 0;
    private float upY = 0;

    /**
     * Set true only by finishLoadMore and false by the finishRefresh overloads and finishLoading.
     * The swipe trigger in dispatchTouchEvent needs it to be true.
     */
    private boolean canLoadMore;
    private boolean loadingMore;//是否正在加载更多
    /**
     * Written only by the scroll listener on forward scrolls. It becomes true when the list was
     * idle but no load began (not at the end, or no listener), and false when a load began or one
     * was already running. While it is true, an upward swipe cannot start a load.
     */
    private boolean loadMoreDeferred;

    private LoadMoreListener loadMoreListener;

    public CustomSmartRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public CustomSmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSmartRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children here, so ButterKnife.bind
        // must run before any bound field is used.
        View view = View.inflate(context, R.layout.framework_custom_smart_refresh_layout, this);
        ButterKnife.bind(this, view);

        mSmartRefreshLayout.setScrollbarFadingEnabled(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        //允许加载更多
        mSmartRefreshLayout.setEnableLoadMore(true);
        //RecyclerView滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only forward scrolls (dy > 0) are checked.
                if (dy > 0) {
                    // 判断是否滚动到底部，并且是向下滚动
                    int firstVisibleItemPosition = 0;
                    // Layout managers that are not a LinearLayoutManager or one of its subclasses
                    // leave the first position at 0.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // 获取第一个可见的ItemPosition
                        firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        // 获取第一个可见的ItemPosition
                        firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

                    }

                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    // 判断是否正在加载，否则会一直调用加载数据接口
                    if (!loadingMore && (firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                        if (loadMoreListener != null) {
                            loadingMore = true;
                            loadMoreListener.onLoadMore();
                            loadMoreDeferred = false;
                        } else {
                            loadMoreDeferred = true;
                        }
                    } else if (!loadingMore) {
                        loadMoreDeferred = true;
                    } else {
                        loadMoreDeferred = false;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //下拉刷新列表的监听
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // setNoMoreData(false) here is matched by setNoMoreData(true) in the completing
                // branch of finishRefresh and finishLoading.
                mSmartRefreshLayout.setNoMoreData(false);
                if (loadMoreListener != null) {
                    loadMoreListener.onRefresh();
                }
            }
        });
    }

    /**
     * 加载完成
     */
    public void finishLoadMore() {

        // Marks that a page arrived, which re-enables the upward-swipe trigger in
        // dispatchTouchEvent.
        canLoadMore = true;

        // When isRefreshing() is true, finishRefresh() is called and loadingMore is left as it
        // is. Otherwise only loadingMore is cleared.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            loadingMore = false;
        }
    }

    /**
     * 设置刷新头部的样式
     *
     * @param context   上下文
     * @param t         头部类型，1 或 2
     */
    public void setHeaderStyle(Context context, int t) {
        // Any value other than 1 or 2 leaves the current header in place.
        if (t == 1) {
            mSmartRefreshLayout.setRefreshHeader(new RefreshLoadingHeader(context));
        } else if (t == 2) {
            mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(context));
        }
    }

    /**
     * @param commonPagers        分页信息
     * @param isNoMoreData           是否没有更多数据
     */
    public void finishRefresh(CommonPagers commonPagers, boolean isNoMoreData) {
        canLoadMore = false;

        stopRefreshing();

        //根据适配器条目数与总数判定是否加载完成
        if (commonPagers == null || commonPagers.getTotal() == 0 ||
                (getAdapter() != null && getAdapter().getItemCount() != 0
                        && getAdapter().getItemCount() >= commonPagers.getTotal())) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.finishLoadMore(200, true, false);
        }
        loadingMore = false;
        // The footer text follows the caller's flag, whatever the pager check above decided.
        setNoMoreData(isNoMoreData);
    }

    /**
     * @param commonPagers        分页信息
     * @param isNoMoreData           是否没有更多数据
     * @param totalMultiple       总数的倍数
     */
    public void finishRefresh(CommonPagers commonPagers, boolean isNoMoreData, int totalMultiple) {
        canLoadMore = false;

        stopRefreshing();

        //根据适配器条目数与总数判定是否加载完成
        if (commonPagers == null || commonPagers.getTotal() == 0 ||
                (getAdapter() != null && getAdapter().getItemCount() != 0
                        && getAdapter().getItemCount() >= commonPagers.getTotal() * totalMultiple)) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.finishLoadMore(200, true, false);
        }
        loadingMore = false;
        setNoMoreData(isNoMoreData);
    }

    public void setNoMoreData(boolean isNoMoreData) {
        mCustomClassicsFooter.setNoMoreData(isNoMoreData);
    }

    /**
     * 子列表加载更新完成和刷新状态
     *
     * @param loadSuccess 是否加载成功
     * @param isNoMoreData 是否没有更多数据
     */
    public void finishLoading(boolean loadSuccess, boolean isNoMoreData) {

        canLoadMore = false;

        stopRefreshing();

        // Here success alone marks the list complete, without any pager check.
        if (loadSuccess) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.finishLoadMore(200, true,false);
        }

        loadingMore = false;

        setNoMoreData(isNoMoreData);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                upY = ev.getY();
                // An upward swipe means the vertical travel is larger than the horizontal and the
                // finger moved up. Example: down at (100, 800) and up at (110, 300) gives 500 > 10
                // and -500 < 0.
                if (Math.abs(upY - downY) > Math.abs(upX - downX) && (upY - downY) < 0) { //向上滑动
                    // Every guard must hold: no deferred scroll, a page finished since the last
                    // refresh or loading call, no load or refresh running, and a listener present.
                    if (!loadMoreDeferred && canLoadMore
                            && !loadingMore && !mSmartRefreshLayout.isRefreshing() && loadMoreListener != null) {
                        loadingMore = true;
                        loadMoreListener.onLoadMore();
                    }
                }
                break;
        }
        // The event is always passed on, so the gesture still reaches the children whether or not
        // a load started.
        return super.dispatchTouchEvent(ev);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * 设置是否允许加载更多
     *
     * @param enable true是  false否
     */
    public void setEnableLoadMore(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    //回调接口
    public interface LoadMoreListener {
        void onLoadMore();

        void onRefresh();
    }

    public void setOnRefreshLoadMoreListener(LoadMoreListener loadMoreListener) {
        // Holds a single listener; a later call replaces it, and null disables both callbacks.
        this.loadMoreListener = loadMoreListener;
    }

}
