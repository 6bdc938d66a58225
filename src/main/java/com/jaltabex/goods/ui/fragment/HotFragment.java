/*
 * Shows a Tangram card page built from a ModulesListModel that is passed in through newInstance or
 * the setters. refreshData turns the model into card JSON with TemplateJsonBuilder and replaces
 * the page. It always turns off pull-to-refresh. When TaiChiManager.getDaguanValue() is "1", it
 * wires load-more to onLoadMore, which fetches personal goods pages; otherwise it appends a footer
 * card and disables load-more. onLoadMore sends its request on an io thread and adds each returned
 * block on the main thread through showData. Pause, hide and invisibility each flush BiReporter
 * path data, keyed on the context's hash code.
 */
package com.jaltabex.goods.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.tmall.wireless.tangram.support.ExposureSupport;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.taichi.TaiChiManager;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.goods.R;
import com.jaltabex.goods.customtemplate.templateview.cell.FooterViewCell;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsBannerCell;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsCount1ItemCell;
import com.jaltabex.goods.customtemplate.templateview.cell.ShortCutCell;
import com.jaltabex.goods.customtemplate.templateview.cell.SimpleImgCell;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerClickSupport;
import com.jaltabex.goods.customtemplate.templateview.support.ContainerExposureSupport;
import com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder;
import com.jaltabex.goods.http.request.PersonalGoodsRequest;
import com.jaltabex.goods.http.model.HotTheme.ModulesListModel;
import com.jaltabex.goods.http.model.daguan.PersonalGoodsList;
import com.jaltabex.goods.http.ActiveHttpService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

@Route(path = "/goods/hot")
public class HotFragment extends BasicContentFragment {

    /**
     * Card array from the last refreshData call; each call builds it again rather than adding to
     * it.
     */
    JSONArray cellsJson;
    /**
     * Starts true so that only the first onLoadMore request carries isFirst "1"; that request
     * clears it, and nothing shown sets it back.
     */
    private boolean isFirstRequest = true;
    private ModulesListModel modulesModel;
    private PersonalGoodsList goodsList;
    /**
     * Created once, on the first refreshData call that has a model, and tied to the inherited
     * recyclerView.
     */
    BackTopHelper stickyHeader;

    /**
     * Sets the fields directly instead of using an arguments bundle, so after recreation only
     * modulesModel comes back, through onSaveInstanceState.
     */
    public static HotFragment newInstance( ModulesListModel modules, PersonalGoodsList goodsList) {
        HotFragment fragment = new HotFragment();
        fragment.modulesModel = modules;
        fragment.goodsList = goodsList;
        return fragment;
    }

    @Override
    public void initConfig() {
        needLoading = false;
        tag = "HotFragment";
    }

    @Override
    public void registerCells(TangramBuilder.InnerBuilder builder) {
        // Each type string in the JSON from TemplateJsonBuilder maps to a class here; "slider" is
        // registered as a card and the rest as cells, with single_pic_item and double_pic_item
        // sharing SimpleImgCell.
        builder.registerCell("slider_item", GoodsBannerCell.class);
        builder.registerCard("slider", BannerCard.class);
        builder.registerCell("icons_nav_item", ShortCutCell.class);
        builder.registerCell("single_pic_item", SimpleImgCell.class);
        builder.registerCell("double_pic_item", SimpleImgCell.class);
        builder.registerCell("goods_list_item", GoodsCount1ItemCell.class);
        builder.registerCell("home_footer", FooterViewCell.class);
    }

    public void setModulesModel(ModulesListModel modulesModel) {
        this.modulesModel = modulesModel;
    }

    public void setGoodsList(PersonalGoodsList goodsList) {
        this.goodsList = goodsList;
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
    public void refreshData() {
        // With no model, whether never set or not restored, nothing is built and the refresh
        // layout is left untouched.
        if (modulesModel != null) {
            // When the value is "1" the builder gets true and no footer is added, because more
            // goods load at the end of the list; any other value builds with false and adds the
            // footer as the last card.
            if (TaiChiManager.getDaguanValue().equals("1")) {
                cellsJson = TemplateJsonBuilder.buildModulesArray(true, modulesModel, "", "");
            } else {
                cellsJson = TemplateJsonBuilder.buildModulesArray(false, modulesModel, "", "");
                cellsJson.put(TemplateJsonBuilder.buildHomeFooter());
            }
            // Replacing rather than appending means a repeated refreshData call does not duplicate
            // cards.
            replaceData(cellsJson);
            CustomSmartRefreshLayout customSmartRefreshLayout = rootView.findViewById(R.id.custom_refresh_layout);
            // Pull-to-refresh stays off in both branches; at most load-more is enabled.
            customSmartRefreshLayout.getSmartRefreshLayout().setEnableRefresh(false);
            if (TaiChiManager.getDaguanValue().equals("1")) {
                // Requests the first goods page straight away, so the goods block appears without
                // the user scrolling, and the isFirst flag is spent here.
                onLoadMore();
                customSmartRefreshLayout.setEnableLoadMore(true);
                customSmartRefreshLayout.setOnRefreshLoadMoreListener(new CustomSmartRefreshLayout.LoadMoreListener() {
                    // Left empty because pull-to-refresh is turned off above, so only load-more
                    // reaches this listener.
                    @Override
                    public void onRefresh() {
                    }


                    @Override
                    public void onLoadMore() {
                        HotFragment.this.onLoadMore();
                    }
                });
            } else {
                customSmartRefreshLayout.setEnableLoadMore(false);
            }
            // Guards against attaching a second helper to the same root view when refreshData runs
            // again.
            if (stickyHeader == null) {
                stickyHeader = new BackTopHelper(getContext(), (ViewGroup) rootView) {
                    @Override
                    public View findScrollView() {
                        return HotFragment.this.recyclerView;
                    }
                };
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_fragment_hot_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call runs first because refreshData and the return value both use rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        // A model restored from saved state replaces any model given through newInstance.
        if (savedInstanceState != null) {
            modulesModel = (ModulesListModel) savedInstanceState.getSerializable("modulesList");
        }
        refreshData();
        return this.rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Uses the same context-hash key as onPause and setUserVisibleHint, and flushes before
            // the base class handles the change.
            BiReporter.flushPath(this.getContext().hashCode());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        BiReporter.flushPath(this.getContext().hashCode());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The context check is needed because the fragment may not yet be attached when the
        // visibility hint changes.
        if (!isVisibleToUser && getContext() != null) {
            BiReporter.flushPath(this.getContext().hashCode());
        }
        super.setUserVisibleHint(isVisibleToUser);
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
        // The key must match the read in onCreateView. Only modulesModel is saved; goodsList is
        // not.
        outState.putSerializable("modulesList", modulesModel);
        super.onSaveInstanceState(outState);
    }

    private void onLoadMore() {
        // The flag is checked again here, so a load-more that fires after the value changes sends
        // no request.
        if (TaiChiManager.getDaguanValue().equals("1")) {
            final PersonalGoodsRequest goodsRequest = new PersonalGoodsRequest();
            goodsRequest.userId = AccountManager.instance.getUserId();
            goodsRequest.sceneType = "android_home";
            // Later requests leave isFirst unset.
            if (isFirstRequest) {
                goodsRequest.isFirst = "1";
                isFirstRequest = false;
            }

            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            // The IMEI is filled in only when READ_PHONE_STATE is granted; otherwise the request
            // goes out without it.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                goodsRequest.imei = tm.getDeviceId();
            }
            String cid = AppInfo.getDeviceId(getContext());
            // Keeps the device id from its sixth character on, so "abcde12345" is sent as "12345".
            goodsRequest.cid = cid.substring(5, cid.length());
            // The request runs on the io scheduler and the callbacks run on the main thread,
            // because showGoods touches views.
            ActiveHttpService.getInstance().getPersonalGoods(goodsRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        public void showGoods(PersonalGoodsList goodsList) {
                            // Each page becomes one JSON block wrapped in a one-element array and
                            // passed to showData, whereas refreshData uses replaceData.
                            JSONObject jsonObject = TemplateJsonBuilder.buildPersonalGoodsBlock(goodsList, "");
                            JSONArray array = new JSONArray();
                            array.put(jsonObject);
                            HotFragment.this.showData(array);
                            CustomSmartRefreshLayout customSmartRefreshLayout = rootView.findViewById(R.id.custom_refresh_layout);
                            // Passes no pager and false in the slot where HotSuggestFragment
                            // passes its goodsEmpty flag.
                            customSmartRefreshLayout.finishRefresh(null, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The response is cast to PersonalGoodsList, which is the type
                            // showGoods expects.
                            showGoods((PersonalGoodsList) o);
                        }

                    });
        }
    }
}
