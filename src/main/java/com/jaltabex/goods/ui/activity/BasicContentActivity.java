/*
 * Base screen that shows a list through a Tangram engine bound to the RecyclerView inside the
 * refresh layout. onCreate inflates the layout, binds views, builds the engine from the subclass's
 * cell registrations and click support, then calls loadData. Subclasses feed JSON through setData
 * for a first page and appendData for later ones. onDestroy unbinds and destroys the engine, so it
 * must not be used after that.
 */
package com.jaltabex.goods.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.zennora.mall.R;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;

import org.json.JSONArray;

public abstract class BasicContentActivity extends BasicActivity {

    TangramEngine engine;
    @BindView(R.id.goods_avtive_title)
    AppCompatTextView goodsAvtiveTitle;
    @BindView(R.id.custom_refresh_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;
    private RecyclerView recyclerView;


    /**
     * Needs recyclerView to be set already, so it runs only after view binding in onCreate; auto
     * load-more is turned off, so further pages come from the subclass rather than from the
     * engine.
     */
    private void initTangram() {
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);
        configureBuilder(builder);
        engine = builder.build();
        engine.addSimpleClickSupport(createClickSupport());
        engine.enableAutoLoadMore(false);
        engine.bindView(recyclerView);
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);
    }

    protected abstract void configureBuilder(TangramBuilder.InnerBuilder builder);

    /**
     * Appends when the engine already holds groups; otherwise the array is treated as a first
     * page, replacing the data and choosing the empty or content state by its length, so an empty
     * first append shows the empty state.
     */
    protected void appendData(JSONArray jsonArray) {
        if (engine.getGroupBasicAdapter().getGroups().size() > 0) {
            engine.appendData(jsonArray);
        } else {
            engine.setData(jsonArray);
            if (jsonArray.length() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        }
    }

    protected abstract SimpleClickSupport createClickSupport();

    /**
     * A null or empty array leaves the engine's current data in place and only switches to the
     * empty state.
     */
    protected void setData(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            engine.setData(jsonArray);
            showContent();
        } else {
            showEmpty();
        }
    }

    private void showContent() {

    }

    private void showEmpty() {

    }

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_basic_content);
        ButterKnife.bind(this);
        // The RecyclerView comes from the refresh layout, so this must follow ButterKnife.bind,
        // which fills mCustomSmartRefreshLayout.
        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        initTangram();
        loadData();
    }

    @OnClick(R.id.backImg)
    public void onViewClick(View view) {
        int id = view.getId();
        if (R.id.backImg == id) {//标题的返回点击事件
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        engine.unbindView();
        engine.destroy();
    }


}
