/*
 * Shows a two-level category browser with a search bar. The left list holds the top-level
 * categories, and the right list is built from the same list, so row i on one side matches row i
 * on the other. Tapping a left row scrolls the right list to it, and scrolling the right list by
 * hand moves the left highlight. Categories come from CategoryManager through a callback, which
 * replaces the list and rebuilds both adapters. Tapping the search bar opens the search screen,
 * with a repeat-click guard.
 */
package com.jaltabex.goods.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.category.CategoryManager;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.CategorysList;
import com.jaltabex.goods.ui.adapter.CategoryAdapter;
import com.jaltabex.goods.ui.adapter.Level2Adapter;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BasicFragment {
    @BindView(R.id.goods_fragment_search_layout)
    FrameLayout goodsFragmentSearchLayout;
    @BindView(R.id.goods_fragment_list_category_l1)
    ListView goodsFragmentListCategoryL1;
    @BindView(R.id.goods_fragment_list_category_l2)
    ListView goodsFragmentListCategoryL2;

    private View rootView;

    Unbinder unbinder;
    private CategoryAdapter categoryL1Adapter;
    private Level2Adapter categoryL2Adapter;
    /**
     * Left-list index mirrored from the right list's first visible row; starts at 0.
     */
    private int selectedPosition;

    /**
     * Empty until CategoryManager delivers; each load replaces the list instead of merging.
     */
    private List<Categorys> categories = new ArrayList<>();

    @Override
    public void initConfig() {
        tag = "search";
    }

    @Override
    public boolean isListEmpty() {
        // Requires setupViews to have created the adapter.
        return categoryL1Adapter.getCount() == 0;
    }

    private void setupViews() {
        // Both adapters get the same list, which is why setSelection(position) on the right list
        // lines up with a left tap.
        categoryL1Adapter = new CategoryAdapter(getContext(), categories);
        goodsFragmentListCategoryL1.setAdapter(categoryL1Adapter);
        categoryL2Adapter = new Level2Adapter(getContext(), hashCode(), categories);
        goodsFragmentListCategoryL2.setAdapter(categoryL2Adapter);
        goodsFragmentListCategoryL1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryL1Adapter.setSelectedPosition(position);
                // Invalidating forces the rows to redraw with the new highlight.
                categoryL1Adapter.notifyDataSetInvalidated();
                goodsFragmentListCategoryL2.setSelection(position);
                // position indexes categories directly, so it must be within that list.
                GoodsBiTracker.trackSubcatNameClick(String.valueOf(position), categories.get(position).getCat_name(), String.valueOf(categories.get(position).getCat_id()));

            }
        });
        goodsFragmentSearchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    GoodsRouteUtils.openSearch();
                    GoodsBiTracker.trackSearchClick();
                    TraceUtil.trackView(v);
                }
            }
        });

        goodsFragmentListCategoryL2.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableIndex, int VisiableCount, int totalCount) {
                // 0 is SCROLL_STATE_IDLE, so only a user scroll or fling moves the left list. The
                // setSelection call from a left tap happens while idle and is not mirrored back.
                if (scrollState != 0) {
                    // For example, with selectedPosition 1 and first visible row 3, the left list
                    // highlights and scrolls to 3; if the row is unchanged, nothing is redrawn.
                    if (selectedPosition != firstVisiableIndex && firstVisiableIndex >= 0 ) {
                        selectedPosition = firstVisiableIndex;
                        categoryL1Adapter.setSelectedPosition(selectedPosition);
                        goodsFragmentListCategoryL1.setSelection(selectedPosition);
                        categoryL1Adapter.notifyDataSetInvalidated();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                scrollState = i;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadCategories() {
        CategoryManager.getInstance().loadCategories(new CategoryManager.CategoryCallback() {
            @Override
            public void onCategoriesLoaded(CategorysList result) {
                categories = result.getCategorys();
                // unbind clears the views once the view is destroyed; the next view sets them up.
                if (goodsFragmentListCategoryL1 != null) {
                    setupViews();
                }
            }
        });
    }

    @Override
    public void reloadData() {
        loadCategories();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goods_fragment_search, container, false);
        rootView.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
        ButterKnife.bind(this, rootView);
        // setupViews runs here with the list held so far (empty the first time) and runs again
        // from the callback once the categories arrive.
        loadCategories();
        setupViews();
        // The Unbinder kept is the one from this second bind; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
