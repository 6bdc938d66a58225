/*
 * Inflates a layout, finds the RecyclerView inside it and binds a Tangram engine to it, so that
 * subclasses can render JSON card data. Subclasses supply the layout, the cell types, the click
 * and exposure supports and refreshData. onCreateView builds a new engine only after the recycler
 * has been found. onDestroyView tears the engine down again, so showData and replaceData may only
 * run between those two calls, which isViewCreated tracks. The root view is inflated once and
 * reused each time the view is recreated.
 */
package com.jaltabex.goods.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.support.ExposureSupport;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.R;

import org.json.JSONArray;

/**
 * 两个要素：加载布局文件；填充content的recyclerview
 */
public abstract class BasicContentFragment extends BasicFragment {

    /**
     * Inflated once per fragment instance and reused on later onCreateView calls.
     */
    View rootView;
    RecyclerView recyclerView;
    /**
     * Set to true at the end of view creation and to false in onDestroyView; subclasses check it
     * in async callbacks before touching views or the engine.
     */
    boolean isViewCreated = false;
    /**
     * Rebuilt on every onCreateView and destroyed in onDestroyView.
     */
    TangramEngine tangramEngine;

    protected abstract void refreshData();

    /**
     * 注册卡片
     */
    protected abstract void registerCells(TangramBuilder.InnerBuilder builder);

    /**
     * 创建响应点击事件
     */
    protected abstract SimpleClickSupport createClickSupport();

    protected abstract ExposureSupport createExposureSupport();

    private void onDataEmpty() {

    }

    private void onDataShown() {

    }

    protected int getLayoutId(){
        return R.layout.goods_fragment_basic_content;
    }

    /**
     * Cells must be registered on the builder before build(); bindView needs recyclerView, so this
     * runs only after onCreateView has assigned it.
     */
    private void initTangram() {
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        registerCells(builder);
        tangramEngine = builder.build();
        tangramEngine.addSimpleClickSupport(createClickSupport());
        tangramEngine.addExposureSupport(createExposureSupport());
        // Paging is driven by the subclasses' load-more callbacks rather than by the engine.
        tangramEngine.enableAutoLoadMore(false);
        tangramEngine.bindView(recyclerView);
        tangramEngine.getLayoutManager().setFixOffset(0, 40, 0, 0);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // 缓存的根布局可能仍挂在旧的父布局上，先移除
        ViewGroup savedView = (ViewGroup) rootView.getParent();
        if (savedView != null) {
            savedView.removeView(rootView);
        }
        // Layouts either hold goods_recycler directly or wrap the recycler in a
        // CustomSmartRefreshLayout.
        if(rootView.findViewById(R.id.goods_recycler) != null){
            recyclerView = rootView.findViewById(R.id.goods_recycler);
        }else {
            recyclerView = ((CustomSmartRefreshLayout) rootView.findViewById(R.id.custom_refresh_layout)).
                    getRecyclerView();
        }

        isViewCreated = true;
        initTangram();
        LogUtils.debug("BasicContentFragment onCreateView");
        return rootView;
    }

    /**
     * 显示数据
     */
    protected void showData(JSONArray array) {
        // A first page goes through setData and fires the empty or shown hook; later pages are
        // appended, e.g. page 1 replaces, page 2 appends after it.
        if (tangramEngine.getGroupBasicAdapter().getGroups().size() > 0) {
            tangramEngine.appendData(array);
        } else {
            tangramEngine.setData(array);
            if (array.length() == 0) {
                onDataEmpty();
            } else {
                onDataShown();
            }
        }
    }

    /**
     * 替换数据
     */
    protected void replaceData(JSONArray array) {
        // On a null or empty array the current engine data is left in place and only onDataEmpty
        // runs.
        if (array != null && array.length() > 0) {
            tangramEngine.setData(array);
            onDataShown();
        } else {
            onDataEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is unbound and destroyed while the cached rootView survives; clearing
        // isViewCreated makes late network responses in subclasses return early.
        tangramEngine.getGroupBasicAdapter().destroy();
        tangramEngine.unbindView();
        tangramEngine.destroy();
        recyclerView.setRecycledViewPool(null);
        isViewCreated = false;
        LogUtils.debug("BasicContentFragment onDestroyView");
    }
}
