/*
 * Shows one category's children as swipeable tabs, one CategoryLv2Fragment per tab, with a header
 * title and a grid of the same titles that the more arrow opens and closes. The activity is opened
 * either by start, which puts category objects into the intent, or by its route, which delivers
 * catId1 and catId2 as extras. onCreate binds the views and injects the ids. It then calls
 * applyNavBarPadding to resolve the category and fill titles and catIds, and after that
 * unregisterNavObserver to build the tab strip, the fragments and the pager from those lists. The
 * two lists stay parallel: index 0 is the category itself and each later index is one child, so a
 * tab, a pager page and a grid position with the same index name the same entry.
 */
package com.jaltabex.goods.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.ToastUtils;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.BiReporter;
import com.jaltabex.goods.category.CategoryManager;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.Lv2;
import com.jaltabex.goods.http.model.Category.Lv3;
import com.jaltabex.goods.ui.adapter.HomeAdapter;
import com.jaltabex.goods.ui.fragment.CategoryLv2Fragment;
import com.jaltabex.goods.ui.widget.CategoryExpandView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/goods/search_category")
public class GoodsCategoryActivity extends BasicActivity {

    // 一级id
    @Autowired
    int catId1;

    // 二级id
    @Autowired
    int catId2;

    /**
     * Set by applyNavBarPadding from the runtime type of the resolved category; tab click
     * reporting checks lv2 before this.
     */
    Categorys categorys;
    Lv2 lv2;

    @BindView(R.id.goods_category_title)
    AppCompatTextView goodsCategoryTitle;

    @BindView(R.id.goods_category_tag)
    MagicIndicator goodsCategoryTag;

    @BindView(R.id.goods_category_viewpager)
    ViewPager goodsCategoryViewpager;

    @BindView(R.id.goods_category_expand_view)
    CategoryExpandView goodsCategoryExpandView;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    CommonNavigator navigator;

    HomeAdapter pagerAdapter;

    /**
     * Tab labels, parallel to catIds; entry 0 stands for the parent category itself.
     */
    List<String> titles;

    /**
     * Category ids by tab index; entry 0 is the parent's own id, so catIds.get(0) equals the
     * parent id.
     */
    List<Integer> catIds;

    /**
     * One page per catIds entry, in the same order, handed to the pager adapter.
     */
    List<BasicFragment> fragments;

    /**
     * 二级类目
     */
    CategoryLv2Fragment currentFragment;

    /**
     * A positive lv2Id selects a second-level entry under lv1Id; otherwise lv1Id alone selects a
     * first-level one. If neither lookup finds anything, it logs and starts nothing. For example,
     * start(ctx, 5, 0) calls findCategory(5), while start(ctx, 5, 12) calls findLv2(5, 12).
     */
    public static void start(Context context, int lv1Id, int lv2Id) {

        Categorys categorys = null;
        Lv2 lv2 = null;

        if (lv2Id > 0) {
            lv2 = CategoryManager.getInstance().findLv2(lv1Id, lv2Id);
        } else {
            categorys = CategoryManager.getInstance().findCategory(lv1Id);
        }
        if (lv2 == null && categorys == null) {
            LogUtils.error("");
            return;
        }

        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        // When lv2 is present, the second put under the same key replaces this one, so the
        // activity receives only the second-level object.
        intent.putExtra("", categorys);
        if (lv2 != null) {
            intent.putExtra("", lv2);
        }

        context.startActivity(intent);
    }

    /**
     * Skips the lookup for callers that already hold the objects; lv1 is put even when null, and a
     * non-null lv2 replaces it under the same key.
     */
    public static void start(Context context, Categorys lv1, Lv2 lv2) {

        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        intent.putExtra("", lv1);
        if (lv2 != null) {
            intent.putExtra("", lv2);
        }

        context.startActivity(intent);
    }

    /**
     * The more arrow and the back button both arrive here; the arrow toggles the grid and swaps
     * its icon to match.
     */
    @OnClick({R.id.iv_more, R.id.backImg})
    public void onViewClick(View view) {
        int id = view.getId();

        if (R.id.iv_more == id) {
            if (goodsCategoryExpandView.getVisibility() == View.GONE) {
                // Highlights the current page in the grid before showing it, so the grid matches
                // the tab strip.
                goodsCategoryExpandView.setSelectedView(goodsCategoryViewpager.getCurrentItem());
                goodsCategoryExpandView.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.drawable.icon_return_top);
            } else {
                goodsCategoryExpandView.setVisibility(View.GONE);
                // Closing by the arrow also calls resetTopLevel, the same as after a grid pick, so
                // both ways of closing leave the grid alike.
                goodsCategoryExpandView.resetTopLevel();
                ivMore.setImageResource(R.drawable.ic_xiala);
            }
        } else if (R.id.backImg == id) {
            finish();
        }
    }

    /**
     * Resolves the category from the intent extra, or else from the injected ids, fills titles and
     * catIds for it and hands the titles to the grid. It must run after ARouter inject, because
     * the fallback reads catId1 and catId2.
     */
    private void applyNavBarPadding() {

        Intent intent = getIntent();
        // Both levels travel under the same key, so the extra holds whichever was given.
        Serializable category = intent.getSerializableExtra("");
        if (category == null) {
            // Opened by its route: the ids name the category.
            category = catId2 > 0 ? CategoryManager.getInstance().findLv2(catId1, catId2) : CategoryManager.getInstance().findCategory(catId1);
        }
        categorys = category instanceof Categorys ? (Categorys) category : null;
        lv2 = category instanceof Lv2 ? (Lv2) category : null;

        titles = new ArrayList<>();
        catIds = new ArrayList<>();

        // The parent's tab title goes first; each branch below adds the parent's id first, so both
        // lists stay the same length.
        titles.add("");

        if (lv2 != null) {
            catIds.add(lv2.getCat_id());
            goodsCategoryTitle.setText(lv2.getCat_name());

            // For a second-level category the tabs are its third-level children; an Lv2 with three
            // Lv3 entries yields four titles and four ids.
            for (Lv3 lv3 : lv2.getLv3()) {
                titles.add(lv3.getCat_name());
                catIds.add(lv3.getCat_id());
            }

        } else if (categorys != null) {
            catIds.add(categorys.getCat_id());
            goodsCategoryTitle.setText(categorys.getCat_name());

            // For a first-level category the tabs are its second-level children; this loop
            // variable shadows the lv2 field, which stays null here.
            for (Lv2 lv2 : categorys.getLv2()) {

                titles.add(lv2.getCat_name());
                catIds.add(lv2.getCat_id());
            }
        } else {

            ToastUtils.postToast(this, "");
            finish();
        }


        // The formatter returns each title unchanged because the items are already display
        // strings.
        goodsCategoryExpandView.setData(titles, new CategoryExpandView.TitleFormatter<String>() {
            @Override
            public String format(String item) {
                return item;
            }
        });

        // Picking a grid item moves the pager to the same index and closes the grid the same way
        // the arrow does, restoring the arrow icon.
        goodsCategoryExpandView.setOnItemClickListener(new CategoryExpandView.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String item) {
                goodsCategoryViewpager.setCurrentItem(position);
                goodsCategoryExpandView.setVisibility(View.GONE);
                goodsCategoryExpandView.resetTopLevel();
                ivMore.setImageResource(R.drawable.ic_xiala);
            }
        });
    }

    /**
     * Builds the tab strip and the pager from titles and catIds, so it must run after
     * applyNavBarPadding; it returns early if titles was never filled.
     */
    private void unregisterNavObserver() {

        if (titles == null) {
            return;
        }

        navigator = new CommonNavigator(this);


        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the title text; it is 2dp high
                // and uses the highlight colour.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.color_highlight_tilte));
                indicator.setLineHeight(DensityUtils.dpToPx(2f));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                // ColorTransitionPagerTitleView fades between the normal and selected colours
                // while paging. The index is stored as the tag so the shared tabClickListener can
                // read the position back.
                SimplePagerTitleView tv = new ColorTransitionPagerTitleView(context);

                tv.setText(titles.get(index));
                tv.setTextColor(getResources().getColor(R.color.color_tab_level_tilte));
                tv.setNormalColor(getResources().getColor(R.color.color_tab_level_tilte));
                tv.setSelectedColor(getResources().getColor(R.color.color_highlight_tilte));
                tv.setTag(index);
                tv.setOnClickListener(tabClickListener);
                tv.setEnabled(true);

                return tv;
            }
        });


        goodsCategoryTag.setNavigator(navigator);

        // 创建切换页
        fragments = new ArrayList<>();
        // catIds is empty when no category was found, and then no first page is created.
        if (catIds != null && catIds.size() != 0) {
            currentFragment = CategoryLv2Fragment.newInstanceLv1(catIds.get(0));
            fragments.add(currentFragment);
        }

        // 其余分类
        for (int i = 1; i < titles.size(); i++) {

            CategoryLv2Fragment fragment = CategoryLv2Fragment.newInstanceLv1(catIds.get(i));
            fragments.add(fragment);
        }

        pagerAdapter = new HomeAdapter(getSupportFragmentManager(), fragments);
        goodsCategoryViewpager.setAdapter(pagerAdapter);

        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiped back to.
        goodsCategoryViewpager.setOffscreenPageLimit(2);

        // Links the indicator to the pager, so swiping moves the highlighted tab and the scroll
        // offset drives the colour transition.
        ViewPagerHelper.bind(goodsCategoryTag, goodsCategoryViewpager);
    }

    /**
     * Shared by every tab title; clicks that ClickUtils flags as repeated are ignored, otherwise
     * it switches pages and reports the click.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!ClickUtils.isRepeatedClick()) {

                int position = (int) v.getTag();
                goodsCategoryViewpager.setCurrentItem(position);

                // Position 0 reports the parent's own id as the sub-category id, and other
                // positions report catIds at that position. For example, on a first-level page
                // with id 5, tapping tab 2 reports parent 5, position 2 and catIds.get(2).
                if (lv2 != null) {
                    if (position != 0) {
                        String subCatid = String.valueOf(catIds.get(position));
                        BiReporter.trackSubcatClick("", String.valueOf(lv2.getCat_id()), String.valueOf(position), "", subCatid, titles.get(position));
                    } else {
                        String subcatid = String.valueOf(lv2.getCat_id());
                        BiReporter.trackSubcatClick("", String.valueOf(lv2.getCat_id()), String.valueOf(position), "", subcatid, titles.get(position));
                    }
                } else if (categorys != null) {
                    if (position != 0) {
                        String sub2catid = String.valueOf(catIds.get(position));
                        BiReporter.trackSubcatClick("", String.valueOf(categorys.getCat_id()), String.valueOf(position), "", sub2catid, titles.get(position));
                    } else {
                        String sub2catid = String.valueOf(categorys.getCat_id());
                        BiReporter.trackSubcatClick("", String.valueOf(categorys.getCat_id()), String.valueOf(position), "", sub2catid, titles.get(position));
                    }
                }
                // Runs after the page switch for every click that is not filtered out, whichever
                // category type is shown.
                BIViewTracker.reportViewTag(v);
            }

        }
    };

    @Override
    public void setPageName() {
        pageName = "";
    }

    /**
     * Views must be bound before either setup method touches them, and injection must come before
     * applyNavBarPadding, whose fallback reads the ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_category);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        applyNavBarPadding();
        unregisterNavObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
