/*
 * Shows the user's coupons in three swipeable tabs (not used, used, expired or invalid) with a tab
 * strip above the pager. onCreate binds the views, runs route injection and calls initViewPager.
 * initViewPager first builds the navigator through initIndicator, then creates one
 * MyCouponListFragment per tab from tabStatuses and statusName, then links the strip and the pager
 * so swipes and tab clicks stay in step. Tab clicks switch the page and send tracking events.
 */
package com.jaltabex.store_chart.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.store_chart.adapter.MyCouponAdapter;
import com.jaltabex.store_chart.track.CartBiTracker;
import com.jaltabex.store_chart.ui.fragment.MyCouponListFragment;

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

@Route(path = "/chart/my_coupon")
public class MyCouponActivity extends BasicNeedLoginActivity {
    
    @BindView(R.id.my_coupon_magic_layout)
    MagicIndicator mCouponMagicLayout;
    @BindView(R.id.my_coupon_view_pager)
    ViewPager mCouponViewPager;
    
    /**
     * Titles shown in order in the tab strip; getCount uses the length of this array.
     */
    private String[] tabTitles = {"未使用", "已使用", "已过期/失效"};
    /**
     * Status handed to each tab's fragment, matched to tabTitles by index.
     */
    private int[] tabStatuses = new int[]{1, 0, 2};
    private MyCouponAdapter pagerAdapter;
    private Unbinder unbinder;
    private List<MyCouponListFragment> fragments;
    private CommonNavigator commonNavigator;
    
    /**
     * Maps 0 to "unused", 1 to "used" and 2 to "expired", and any other value to "all"; used as
     * the name for fragments and for tracking.
     */
    private String statusName(int status) {
        String statusName = "all";
        switch (status) {
            case 0:
                statusName = "unused";
                break;
            case 1:
                statusName = "used";
                break;
            case 2:
                statusName = "expired";
                break;
        }
        return statusName;
    }
    
    private void initViewPager() {
        // Must run first, because commonNavigator is created there and used below by setNavigator.
        initIndicator();
        fragments = new ArrayList<>();
        // Index i gives a fragment with status tabStatuses[i] and name statusName(i); for i = 0
        // that is status 1 with "unused", and for i = 1 it is status 0 with "used".
        for (int i = 0; i < tabStatuses.length; i++) {
            MyCouponListFragment couponListFragment = MyCouponListFragment.newInstance(tabStatuses[i],
                                                                                       statusName(i));
            fragments.add(couponListFragment);
        }
        pagerAdapter = new MyCouponAdapter(getSupportFragmentManager(), fragments);
        mCouponViewPager.setAdapter(pagerAdapter);
        
        mCouponMagicLayout.setNavigator(commonNavigator);
        // Links the indicator to pager scrolling so swiping also moves the strip.
        ViewPagerHelper.bind(mCouponMagicLayout, mCouponViewPager);
        mCouponViewPager.setCurrentItem(0);
    }
    
    private void initIndicator() {
        // Each of the three tabs gets a third of the screen width, for example 360 px on a 1080 px
        // wide screen.
        final int tabWidth = DensityUtils.getScreenWidth() / 3;
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline matches the title's content width and is 2dp tall.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_highlight_tilte));
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(2));
                
                return linePagerIndicator;
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                // getDimension already returns pixels, hence the COMPLEX_UNIT_PX unit.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.framework_tab_text_size));
                simplePagerTitleView.setWidth(tabWidth);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_tab_level_tilte));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_tab_level_tilte));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_highlight_tilte));
                // The tag holds the tab index, which tabClickListener reads back as the page to
                // show.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(tabClickListener);
                simplePagerTitleView.setEnabled(true);
                
                return simplePagerTitleView;
            }
        });
        
    }
    
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that ClickUtils reports as repeated are ignored entirely, with no page change
            // and no tracking.
            if (!ClickUtils.isRepeatedClick()) {
                int position = (int) v.getTag();
                mCouponViewPager.setCurrentItem(position);
                // Tracking uses statusName of the tab index, for example "expired" for the third
                // tab.
                CartBiTracker.trackCouponChannel(statusName(position));
                TraceUtil.trackView(v);
            }
        }
    };
    
    @Override
    public void setPageId() {
        pageId = "coupon";
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_my_coupon);
        unbinder = ButterKnife.bind(this);
        // Injection runs after binding and before initViewPager builds the tabs.
        ARouter.getInstance().inject(this);
        initViewPager();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after super.onDestroy has run.
        unbinder.unbind();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @OnClick(2131493080)
    public void onViewClick(View view) {
        int id = view.getId();
        // Only the back image is handled here; it closes the screen.
        if (R.id.imgBack == id) {
            finish();
        }
    }
}//MyCouponActivity
