/*
 * Shows one promotion's goods page by page in the Tangram list of its base activity. onCreate
 * injects activeId from the Intent, pushes it onto the page trail and starts the first load;
 * pull-down refresh restarts from page 1 and load-more requests the next page. Each response sets
 * the title, replaces or appends list data depending on the page, advances the page counter and
 * tells the refresh layout whether more pages remain.
 */
package com.jaltabex.goods.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.PageTrail;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsCount1ItemCell;
import com.jaltabex.goods.customtemplate.templateview.cell.SimpleImgCell;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerClickSupport;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.ActiveDetail.ActiveDetails;
import com.jaltabex.goods.http.model.ActiveDetail.ActiveGoodsList;
import com.jaltabex.goods.http.params.ActiveDetailRequest;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/goods/goods_active")
public class GoodsActiveActivity extends BasicContentActivity implements CustomSmartRefreshLayout.LoadMoreListener {

    @Autowired
    int activeId;
    ActiveDetails activeDetails;
    /**
     * Next page number to request; while it is 1 the next response replaces the list, and each
     * successful response increments it.
     */
    private int        page       =  1;
    /**
     * Goods from every page loaded since the last reload.
     */
    List<ActiveGoodsList> goodsList = new ArrayList<>();

    private void initRefresh() {
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        reload();
    }

    @SuppressLint("CheckResult")
    private void loadActiveDetails() {
        ActiveDetailRequest activeRequest = new ActiveDetailRequest();
        activeRequest.activityId = activeId;
        activeRequest.pageNo = page;
        ActiveHttpService.getInstance().getActiveDetail(activeRequest)
                .subscribe(new BaseObserver<ActiveDetails>() {

                    @Override
                    public void onNext(ActiveDetails activeDetails) {
                        GoodsActiveActivity.this.activeDetails = activeDetails;
                        goodsAvtiveTitle.setText(GoodsActiveActivity.this.activeDetails.getInfo().getActivity_name());
                        // Example: after reload page is 1, so the first response replaces the data
                        // through setData and page becomes 2; the next load-more sends pageNo 2
                        // and its response is appended.
                        if (page == 1) {
                            goodsList = GoodsActiveActivity.this.activeDetails.getList() != null
                                    ? GoodsActiveActivity.this.activeDetails.getList() : new ArrayList<>();
                            setData(TemplateJsonBuilder.buildActivePage(String.valueOf(activeId),GoodsActiveActivity.this.activeDetails));
                        } else {
                            if (GoodsActiveActivity.this.activeDetails.getList() != null) {
                                goodsList.addAll(GoodsActiveActivity.this.activeDetails.getList());
                            }
                            appendData(TemplateJsonBuilder.buildActivePage(String.valueOf(activeId),GoodsActiveActivity.this.activeDetails));
                        }
                        page++;
                        // A missing or empty goods list in the response counts as the last page
                        // and is passed on as noNext together with the response's pagers.
                        boolean noNext = activeDetails == null || activeDetails.getList() == null || activeDetails.getList().size() == 0;
                        mCustomSmartRefreshLayout.finishRefresh(activeDetails.getPagers(), noNext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure page is not advanced, so the next load-more asks for the same
                        // page again.
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    public void loadData() {
    }

    @Override
    protected void configureBuilder(TangramBuilder.InnerBuilder builder) {
        builder.registerCell("single_pic_item", SimpleImgCell.class);
        builder.registerCell("goods_list_item", GoodsCount1ItemCell.class);

    }

    @Override
    protected SimpleClickSupport createClickSupport() {
        return new ContainerClickSupport();
    }

    /**
     * Used for the first load and for pull-down refresh; clears paging and collected goods so the
     * response is treated as a fresh first page.
     */
    public void reload() {
        page =1 ;
        goodsList = new ArrayList<>();
        loadActiveDetails();
    }

    @Override
    public void onLoadMore() {
        loadActiveDetails();
    }

    @Override
    public void onRefresh() {
        BiReporter.reportPulldown("");
        reload();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and before activeId is pushed or sent in a request; until
        // then activeId holds its default of 0.
        ARouter.getInstance().inject(this);
        PageTrail.getInstance().pushId(activeId);
        initRefresh();
    }

    @Override
    public void initPageName() {
        pageName = "promotion";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pops the entry pushed in onCreate, keeping the page trail matched to this activity's
        // lifetime.
        PageTrail.getInstance().pop();
    }

}
