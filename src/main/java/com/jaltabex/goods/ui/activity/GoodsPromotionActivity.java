/*
 * Shows a server-defined promotion page rendered with Tangram. onCreate injects the route
 * arguments, pushes promotionId onto PageTrail and wires the refresh layout, which starts the
 * first request. Pull-to-refresh and load-more both re-request the whole page through
 * loadPromotionPage. On success the page info is stored, the title is set, the template JSON is
 * parsed into modules and handed to setData, and the indicators are stopped. A template that fails
 * to parse closes the screen. onDestroy pops the id pushed in onCreate.
 */
package com.jaltabex.goods.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.PageTrail;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder;
import com.jaltabex.goods.customtemplate.templateview.cell.FooterViewCell;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsBannerCell;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsCount1ItemCell;
import com.jaltabex.goods.customtemplate.templateview.cell.ShortCutCell;
import com.jaltabex.goods.customtemplate.templateview.cell.SimpleImgCell;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerClickSupport;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.HotTheme.ModulesListModel;
import com.jaltabex.goods.http.model.PromotionPageInfo.PageInfo;

/**
 * The route under which ARouter opens this screen. The generated injector fills promotionId and
 * categoryId from the extras "promotionId" and "cid".
 */
@Route(path = "/goods/goods_promotion")
public class GoodsPromotionActivity extends BasicContentActivity implements CustomSmartRefreshLayout.LoadMoreListener {

    @Autowired
    int promotionId;

    @Autowired
    String categoryId;

    /**
     * The latest response, replaced on every successful load or refresh.
     */
    PageInfo pageInfo;

    private void initRefresh() {
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Clears any load-more state before the first request is made.
        mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
        // initTangram is what issues the first page request, so the screen loads as soon as
        // onCreate reaches this call.
        initTangram();
    }

    @SuppressLint("CheckResult")
    private void loadPromotionPage() {
        ActiveHttpService.getInstance().getPromotionPage(promotionId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Assumes the service emits a PageInfo; any other type fails the cast
                        // here.
                        handlePageInfo((PageInfo) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh and load-more indicators so a failed request does not
                        // leave them spinning.
                        super.onError(e);
                        mCustomSmartRefreshLayout.finishLoadMore();
                        mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
                    }


                    public void handlePageInfo(PageInfo pageInfo) {
                        GoodsPromotionActivity.this.pageInfo = pageInfo;
                        goodsAvtiveTitle.setText(pageInfo.getInfo().getPage_name());
                        try {
                            // The page layout arrives as a JSON string inside the info. A
                            // malformed template raises JsonSyntaxException, which the catch below
                            // handles.
                            ModulesListModel moduleModel = JsonUtils.fromJson(pageInfo.getInfo().getTmpl(), ModulesListModel.class);
                            // The false flag, the promotion id as a string and the category id are
                            // passed through to the module builder unchanged.
                            setData(TemplateJsonBuilder.buildModulesArray(false, moduleModel, String.valueOf(promotionId), categoryId));

                            // finishRefresh runs only when a pull refresh is active, but
                            // finishLoadMore always runs, because either gesture may have started
                            // this request.
                            if (mCustomSmartRefreshLayout.getSmartRefreshLayout().isRefreshing()) {
                                mCustomSmartRefreshLayout.getSmartRefreshLayout().finishRefresh();
                            }
                            mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
                        } catch (JsonSyntaxException e) {
                            LogUtils.debug("不支持的模版格式");
                            // An unsupported template closes the screen rather than showing an
                            // empty page.
                            finish();
                        }
                    }
                });

    }


    @Override
    public void setPageName() {
        pageName = "promotion";
    }


    /**
     * Maps each template type name to the cell or card class that renders it; single_pic_item and
     * double_pic_item share SimpleImgCell.
     */
    @Override
    protected void configureBuilder(TangramBuilder.InnerBuilder builder) {
        builder.registerCell("slider_item", GoodsBannerCell.class);
        builder.registerCard("slider", BannerCard.class);
        builder.registerCell("icons_nav_item", ShortCutCell.class);
        builder.registerCell("single_pic_item", SimpleImgCell.class);
        builder.registerCell("double_pic_item", SimpleImgCell.class);
        builder.registerCell("goods_list_item", GoodsCount1ItemCell.class);
        builder.registerCell("home_footer", FooterViewCell.class);
    }

    @Override
    protected SimpleClickSupport createClickSupport() {
        return new ContainerClickSupport();
    }

    @Override
    public void loadData() {

    }

    public void initTangram() {
        loadPromotionPage();
    }

    @Override
    public void onLoadMore() {
        // Reloads the same full page as refresh; no page number is sent, so load-more does not
        // fetch further content.
        loadPromotionPage();
    }

    @Override
    public void onRefresh() {
        // Reports the pull-down with an empty argument before the reload.
        BiReporter.reportPulldown("");
        initTangram();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before pushId, otherwise the trail would record the default
        // promotionId of 0.
        ARouter.getInstance().inject(this);
        PageTrail.getInstance().pushId(promotionId);
        initRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the pushId in onCreate so the page trail stays in step with open screens.
        PageTrail.getInstance().pop();

    }
}
