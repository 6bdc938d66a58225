/*
 * Shows a paged goods grid for one category, given by up to three level ids stored in the
 * arguments. onCreate picks the deepest id supplied as categoryId. onCreateView binds the views
 * with ButterKnife, then either shows goods kept from an earlier view or requests the first page.
 * requestGoods chooses between two endpoints on a TaiChiManager value; both append each page
 * through showData, add it to goodsList and advance pageNum. Load-more requests the next page, and
 * onDestroyView unbinds the views.
 */
package com.jaltabex.goods.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.support.ExposureSupport;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.taichi.TaiChiManager;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.lsui.LSUINetworkView;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsCount2ItemCell;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerClickSupport;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerExposureSupport;
import com.jaltabex.goods.http.model.Goods.GoodsInfo;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.request.GoodsListRequest;
import com.jaltabex.goods.http.params.GoodsSearchParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryLv2Fragment extends BasicContentFragment implements CustomSmartRefreshLayout.LoadMoreListener{

    /**
     * Filled by ButterKnife in onCreateView and set to null when the views are unbound in
     * onDestroyView.
     */
    @BindView(R.id.custom_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;

    /**
     * 空白页、网络错误页
     */
    @BindView(R.id.empty_view)
    LSEmptyView emptyView;
    @BindView(R.id.lay_network)
    LSUINetworkView layNetwork;

    /**
     * 一级分类ID
     */
    private int lv1Id;
    /**
     * 二级分类ID
     */
    private int lv2Id;
    /**
     * 三级分类ID
     */
    private int lv3Id;

    /**
     * The deepest level id supplied; used for the first request variant, the page id and the
     * template JSON.
     */
    private int categoryId;

    /**
     * Lives as long as the fragment instance, so a recreated view can show these goods again; it
     * is not written to saved state.
     */
    private List<GoodsInfo> goodsList = new ArrayList<>();

    private int pageNum = 1;

    Unbinder butterKnifeUnbinder;

    /**
     * Levels a factory method leaves out are absent from the Bundle and read back as -1 in
     * onCreate.
     */
    public static CategoryLv2Fragment newInstanceLv1(int lv1CatId) {
        CategoryLv2Fragment fragment = new CategoryLv2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_LV1CAT", lv1CatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CategoryLv2Fragment newInstanceLv2(int lv1CatId,int lv2CatId){
        CategoryLv2Fragment fragment = new CategoryLv2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_LV1CAT", lv1CatId);
        bundle.putInt("PARAM_LV2CAT", lv2CatId);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static CategoryLv2Fragment newInstanceLv3(int lv1CatId,int lv2CatId,int lv3CatId){
        CategoryLv2Fragment fragment = new CategoryLv2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_LV1CAT", lv1CatId);
        bundle.putInt("PARAM_LV2CAT", lv2CatId);
        bundle.putInt("PARAM_LV3CAT", lv3CatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lv1Id = getArguments().getInt("PARAM_LV1CAT", -1);
            lv2Id = getArguments().getInt("PARAM_LV2CAT", -1);
            lv3Id = getArguments().getInt("PARAM_LV3CAT", -1);
            // For example, newInstanceLv2(10, 25) gives lv3Id -1 and categoryId 25. Without
            // arguments every id stays 0.
            if(lv3Id!=-1){
                categoryId=lv3Id;
            }else if(lv2Id!=-1){
                categoryId = lv2Id;
            }else{
                categoryId = lv1Id;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view returned by super, and the listeners below need the bound
        // fields.
        butterKnifeUnbinder = ButterKnife.bind(this, contentView);
        // A retry requests the current page and then refreshes the network view's visibility.
        layNetwork.setOnLoadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    requestGoods();
                    layNetwork.updateVisibility();
                    TraceUtil.trackView(v);
                }
            }
        });
        mCustomSmartRefreshLayout.setHeaderStyle(getActivity(), 2);
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Goods kept from an earlier view are shown without a network call; otherwise refreshData
        // fetches the first page.
        if(goodsList != null && goodsList.size() > 0){
            replaceData(TemplateJsonBuilder.buildGoodsArray(String.valueOf(categoryId), goodsList));
        }else {
            refreshData();
        }
        return contentView;
    }

    private void requestGoods() {
        // The second request variant is used only when the value is exactly "1".
        if (TaiChiManager.getDaguanValue().equals("1")) {
            requestGoodsV2();
        } else {
            requestGoodsV1();
        }
    }

    /**
     * Searches by the numeric categoryId and the current pageNum.
     */
    private void requestGoodsV1(){
        GoodsSearchParams request = new GoodsSearchParams();
        request.catId = categoryId;
        request.pageNo = pageNum;
        ActiveHttpService.getInstance().searchGoods(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsList>() {
                    @Override
                    public void onNext(GoodsList goodsList) {
                        // Any exception while handling the response is printed and swallowed, so
                        // pageNum keeps whatever progress it made before the throw.
                        try {
                            if (!isViewCreated) {
                                return;
                            }

                            // An empty first page shows the empty view and stops load-more; an
                            // empty later page still advances pageNum and reports noData.
                            if (pageNum == 1 && (goodsList == null || goodsList.getList() == null || goodsList.getList().isEmpty())) {
                                //空白页
                                emptyView.setVisibility(View.VISIBLE);
                                mCustomSmartRefreshLayout.getSmartRefreshLayout().setEnableLoadMore(false);
                            } else {
                                mCustomSmartRefreshLayout.getSmartRefreshLayout().setEnableLoadMore(true);
                                emptyView.setVisibility(View.GONE);
                                if (goodsList != null && goodsList.getList() != null) {
                                    CategoryLv2Fragment.this.goodsList.addAll(goodsList.getList());
                                    showData(TemplateJsonBuilder.buildGoodsArray(String.valueOf(categoryId), goodsList.getList()));
                                }
                                pageNum++;
                                boolean noData = goodsList == null || goodsList.getList() == null || goodsList.getList().size() == 0;
                                mCustomSmartRefreshLayout.finishRefresh(goodsList.getPagers(), noData);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The field is null once the views have been unbound, so late errors skip
                        // the layout.
                        if (mCustomSmartRefreshLayout != null) {
                            mCustomSmartRefreshLayout.finishLoadMore();
                        }

                    }
                });
    }

    /**
     * Builds a list request from the user id, device identifiers and a joined category path, then
     * handles the page like the first variant.
     */
    private void requestGoodsV2(){
        GoodsListRequest request = new GoodsListRequest();
        request.userId = AccountManager.instance.getUserId();
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // imei is filled only when READ_PHONE_STATE is granted; otherwise it stays unset.
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            request.imei= tm.getDeviceId();
        }
        String cid = AppInfo.getDeviceId(getContext());
        // Drops the first five characters of the device id.
        request.cid = cid.substring(5,cid.length());

        // lv1 3 alone gives "3"; 3 and 7 give "3_7"; 3, 7 and 12 give "3_7_12". When lv2Id is -1,
        // lv3Id is ignored.
        if(lv2Id == -1){
            request.catId = String.valueOf(lv1Id);
        }else if(lv3Id == -1){
            request.catId = lv1Id+"_"+lv2Id;
        }else{
            request.catId = lv1Id+"_"+lv2Id+"_"+lv3Id;
        }
        request.pageNo=pageNum;
        request.sceneType="1";

        ActiveHttpService.getInstance().getGoodsList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsList>() {

            @Override
            public void onNext(GoodsList goodsList) {
                try {
                    if (!isViewCreated) {
                        return;
                    }

                    boolean noData;
                    if (pageNum == 1 && (goodsList==null || goodsList.getList()==null || goodsList.getList().isEmpty())){
                        //空白页
                        emptyView.setVisibility(View.VISIBLE);
                        mCustomSmartRefreshLayout.getSmartRefreshLayout().setEnableLoadMore(false);
                    }else{
                        mCustomSmartRefreshLayout.getSmartRefreshLayout().setEnableLoadMore(true);
                        emptyView.setVisibility(View.GONE);
                        if (goodsList != null && goodsList.getList() != null) {
                            // Each item is stamped with the requestId of its response before it is
                            // cached and rendered.
                            for(GoodsInfo info:goodsList.getList()){
                                info.setRequestId(goodsList.getRequestId());
                            }
                            CategoryLv2Fragment.this.goodsList.addAll(goodsList.getList());
                            showData(TemplateJsonBuilder.buildGoodsArray(String.valueOf(categoryId), goodsList.getList()));
                        }
                        pageNum += 1;
                        noData = goodsList == null || goodsList.getList() == null || goodsList.getList().size() == 0;
                        mCustomSmartRefreshLayout.finishRefresh(goodsList.getPagers(),noData);
                        mCustomSmartRefreshLayout.finishLoading(noData,noData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mCustomSmartRefreshLayout != null) {
                    mCustomSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown, which is why the error callbacks
        // null-check the refresh layout.
        butterKnifeUnbinder.unbind();
    }
    @Override
    public void initPageInfo(){
        pageTrackEnabled = false;
        pageName = "CategoryLv2Fragment";
    }
    @Override
    protected void registerCells(TangramBuilder.InnerBuilder builder) {
        builder.registerCell("goods_grid_item", GoodsCount2ItemCell.class);
    }

    @Override
    protected int getPageId(){
        return categoryId;
    }

    @Override
    protected ExposureSupport createExposureSupport() {
        return new ContainerExposureSupport();
    }

    @Override
    protected SimpleClickSupport createClickSupport() {
        return new ContainerClickSupport();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Load-more fetches pageNum, which the previous successful response already advanced.
        requestGoods();
    }

    @Override
    protected void refreshData() {
        // The helper is created on every call and not kept in a field.
        new BackTopHelper(getContext(), (ViewGroup) rootView) {
            @Override
            public View findScrollView() {
                return recyclerView;
            }
        };
        requestGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_fragment_category;
    }

}
