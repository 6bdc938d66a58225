/*
 * Shows one category page: its second-level category items first, then a paged goods grid for that
 * category. newInstance writes cid and categorys straight into fields, and onSaveInstanceState
 * carries them, the page counter and the goods fetched so far across recreation. refreshData
 * renders the categories through replaceData, then either shows cached goods or fetches the
 * current page. Each load-more callback fetches the next page, appends it through showData, adds
 * it to goodsList and advances pageNum.
 */
package com.jaltabex.goods.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.support.ExposureSupport;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.lsui.LSUINetworkView;
import com.jaltabex.goods.R;
import com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder;
import com.jaltabex.goods.customtemplate.templateview.cell.CategoryItemCell;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsCount2ItemCell;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerClickSupport;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerExposureSupport;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.Lv2;
import com.jaltabex.goods.http.model.Goods.GoodsInfo;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.params.GoodsSearchParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BasicContentFragment implements CustomSmartRefreshLayout.LoadMoreListener {
    
    @Override
    public void initPageInfo(){
        // Page tracking is switched off for this fragment.
        pageTrackEnabled = false;
        pageName = "CategoryFragment";
    }

    BackTopHelper contentHelper;

    private CustomSmartRefreshLayout refreshLayout;

    /**
     * Set by newInstance, not through arguments; it survives recreation only through the
     * saved-state Bundle.
     */
    public Categorys categorys;

    public String cid;


    /**
     * Holds every page received so far, so a rebuilt view can show them again without a network
     * call.
     */
    private ArrayList<GoodsInfo> goodsList = new ArrayList<>();


    /**
     * The page number to request next; starts at 1 and is raised after every response except an
     * empty first page.
     */
    private int pageNum = 1;

    public static CategoryFragment newInstance(String cid, Categorys categorys) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.categorys = categorys;
        fragment.cid = cid;
        return fragment;
    }

    //空白页
    LSEmptyView emptyView;
    //网络错误页
    LSUINetworkView networkView;

    @Override
    protected void registerCells(TangramBuilder.InnerBuilder builder) {
        builder.registerCell("category_l2_item", CategoryItemCell.class);
        builder.registerCell("goods_grid_item", GoodsCount2ItemCell.class);
    }

    /**
     * Does nothing while categorys is null; otherwise it swaps in the new second-level list and
     * renders again.
     */
    public void setLv2List(List<Lv2> lv2){
        if(categorys != null){
            categorys.setLv2(lv2);
            refreshData();
        }
    }

    @Override
    protected int getPageId(){
        // A numeric cid such as "12" gives page id 12; a null or empty cid gives 0.
        return !TextUtils.isEmpty(cid)? Integer.parseInt(cid):0;
    }

    @Override
    protected ExposureSupport createExposureSupport() {
        return new ContainerExposureSupport();
    }

    @Override
    protected SimpleClickSupport createClickSupport() {
        return new ContainerClickSupport();
    }

    /**
     * Pull-to-refresh is deliberately a no-op here; only load-more fetches data.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadGoods();
    }

    /**
     * Requests by categorys.getCat_id() rather than cid; the call runs on an IO thread and the
     * result is delivered on the main thread.
     */
    private void loadGoods() {
        if(categorys != null) {
            GoodsSearchParams request = new GoodsSearchParams();
            request.catId = categorys.getCat_id();
            request.pageNo = pageNum;
            ActiveHttpService.getInstance().searchGoods(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<GoodsList>() {
                        @Override
                        public void onNext(GoodsList goodsList) {
                            // The view was destroyed before the response arrived, so the views and
                            // engine must not be touched.
                            if (!isViewCreated) {
                                return;
                            }
                            // Only an empty first page shows the empty view and stops load-more.
                            // An empty later page, say page 3, appends nothing, still moves
                            // pageNum to 4 and reports noData as true.
                            if (pageNum == 1 && (goodsList == null || goodsList.getList() == null || goodsList.getList().isEmpty())) {
                                //空白页
                                emptyView.setVisibility(View.VISIBLE);
                                refreshLayout.getSmartRefreshLayout().setEnableLoadMore(false);
                            }else{
                                refreshLayout.getSmartRefreshLayout().setEnableLoadMore(true);
                                emptyView.setVisibility(View.GONE);
                                if (goodsList != null && goodsList.getList() != null) {
                                    CategoryFragment.this.goodsList.addAll(goodsList.getList());
                                    showData(TemplateJsonBuilder.buildGoodsArray(cid, goodsList.getList()));
                                }
                                pageNum++;
                                boolean noData = goodsList == null || goodsList.getList() == null || goodsList.getList().size() == 0;
                                refreshLayout.finishRefresh(goodsList.getPagers(), noData);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // pageNum is left unchanged, so the next load-more asks for the same
                            // page again.
                            refreshLayout.finishLoadMore();
                        }
                    });
        }
    }



    @Override
    protected synchronized void refreshData() {
        if (isViewCreated) {
            if (categorys != null) {
                // 先显示分类数据
                if (categorys.getLv2() != null && categorys.getLv2().size() > 0) {
                    replaceData(TemplateJsonBuilder.buildCategoryItems(categorys));
                    // 加载分类下面对应的商品数据
                    if (goodsList != null && goodsList.size() > 0) {
                        showData(TemplateJsonBuilder.buildGoodsArray(cid, goodsList));
                    } else {
                        loadGoods();
                    }
                }
            }
        }
        // A new back-to-top helper bound to the recycler is created on every call, whether or not
        // any data was rendered.
        contentHelper = new BackTopHelper(getContext(), (ViewGroup) rootView) {
            @Override
            public View findScrollView() {
                return recyclerView;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_fragment_category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // These lookups rely on super.onCreateView having already set rootView and bound the
        // engine.
        refreshLayout = rootView.findViewById(R.id.custom_refresh_layout);
        emptyView = rootView.findViewById(R.id.empty_view);
        networkView = rootView.findViewById(R.id.lay_network);
        refreshLayout.setHeaderStyle(getActivity(), 2);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The retry button renders again through refreshData and ignores repeated taps.
        networkView.setOnLoadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    refreshData();
                    TraceUtil.trackView(v);
                }
            }
        });
        // Restored values replace the fields set by newInstance before refreshData runs, so cached
        // goods are shown again instead of fetched.
        if(savedInstanceState  != null){
            pageNum = savedInstanceState.getInt("page_num");
            cid = savedInstanceState.getString("cid");
            categorys = (Categorys) savedInstanceState.getSerializable("categorys");
            goodsList = savedInstanceState.getParcelableArrayList("goods_info");
        }
        refreshData();
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putInt("page_num",pageNum);
        outState.putString("cid",cid);
        outState.putSerializable("categorys",categorys);
        outState.putParcelableArrayList("goods_info",goodsList);
        super.onSaveInstanceState(outState);
    }
}
