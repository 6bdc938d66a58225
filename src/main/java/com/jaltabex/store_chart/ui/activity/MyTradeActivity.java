/*
 * Shows the user's trade orders as five swipeable tabs, each backed by a MyTradeListFragment for
 * one order status. onCreate binds the views, reads an optional "status" extra and then builds the
 * tab strip and pager so that the matching tab opens first. The arrays tabTitles and tabStatuses,
 * getStatusKey and the click switch are all keyed by the same index from 0 to 4, so adding or
 * reordering a tab means changing every one of them together. Tapping a tab moves the pager and
 * sends an analytics report for that tab.
 */
package com.jaltabex.store_chart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.MyTradeAdapter;
import com.jaltabex.store_chart.cart.CartBiReporter;
import com.jaltabex.store_chart.ui.fragment.MyTradeListFragment;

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

/**
 * Registered under this route path for ARouter; a caller may pass a "status" string extra equal to
 * one of tabStatuses to choose the tab that opens first.
 */
@Route(path = "/chart/my_trade")
public class MyTradeActivity extends BasicNeedLoginActivity {

    private Unbinder unbinder;

    @BindView(R.id.my_trade_magic_layout)
    MagicIndicator mOrderMagicLayout;

    @BindView(R.id.my_trade_view_pager)
    ViewPager mOrderViewPager;

    private MyTradeAdapter tradeAdapter;

    private List<MyTradeListFragment> fragments;

    /**
     * Display titles in tab order; index i here matches tabStatuses[i], getStatusKey(i) and case i
     * of the click switch.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    /**
     * Status codes handed to each fragment and compared with the incoming "status" extra.
     */
    private String[] tabStatuses = {"ALL", "WAIT_BUYER_PAY", "WAIT_SELLER_SEND_GOODS", "WAIT_BUYER_CONFIRM_GOODS", "WAIT_RATE"};

    /**
     * Stays 0, the first tab, when the extra is missing or matches no entry.
     */
    private int currentIndex = 0;

    private String status;

    private CommonNavigator commonNavigator;

    @Override
    public void setPageName() {
        pageName = "orderlizard";
    }

    /**
     * Order matters here: views must be bound before initViews touches the pager and indicator,
     * and readIntentStatus must run first so initViews can pick the starting tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_my_trade);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        readIntentStatus();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back-button listener; calling unbind a second time
        // would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.tradeBack})
    public void onViewClick(View view) {
        if (R.id.tradeBack == view.getId()) {
            finish();
        }
    }

    /**
     * Leaves status null when there is no intent or no extra; initViews tolerates null because it
     * calls equals on the array entry, not on status.
     */
    private void readIntentStatus() {
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getStringExtra("status");
        }
    }

    /**
     * initIndicator must run first because it creates commonNavigator, which is attached further
     * down. Fragments are built for every tab up front; for example, status
     * "WAIT_SELLER_SEND_GOODS" sets currentIndex to 2, so the pager opens on the third tab.
     */
    private void initViews() {
        initIndicator();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabStatuses.length; i++) {
            if (tabStatuses[i].equals(status)) {
                currentIndex = i;
            }
            MyTradeListFragment myTradeListFragment = MyTradeListFragment.newInstance(tabStatuses[i], getStatusKey(i));
            fragments.add(myTradeListFragment);
        }
        tradeAdapter = new MyTradeAdapter(getSupportFragmentManager(), fragments);
        mOrderViewPager.setAdapter(tradeAdapter);
        mOrderMagicLayout.setNavigator(commonNavigator);
        // Keeps the indicator's position and selection in step with the pager's scrolling.
        ViewPagerHelper.bind(mOrderMagicLayout, mOrderViewPager);
        // Runs after the adapter is set so the index refers to an existing page.
        mOrderViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Maps a tab index to the second argument of MyTradeListFragment.newInstance; any index
     * outside 0 to 4 falls back to "all".
     */
    private String getStatusKey(int index) {
        String key = "all";
        switch (index) {
            case 0:
                key = "all";
                break;
            case 1:
                key = "readyToPay";
                break;
            case 2:
                key = "readToShip";
                break;
            case 3:
                key = "readyToReceive";
                break;
            case 4:
                key = "readyToComment";
                break;
        }
        return key;
    }

    /**
     * Builds the navigator without attaching it; initViews attaches it with setNavigator. On a
     * 1080 px wide screen, each title view gets a width of 216 px.
     */
    private void initIndicator() {
        // each of the five tabs takes a fifth of the screen width
        int padding = DensityUtils.getScreenWidth() / 5;
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline width follows the title text rather than spanning the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_highlight_tilte));
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(2.0F));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setWidth(padding);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_tab_level_tilte));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_tab_level_tilte));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_highlight_tilte));
                // The tag holds the tab index as an Integer, which tabClickListener unboxes with
                // an int cast to find the page to show.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(tabClickListener);
                simplePagerTitleView.setEnabled(true);
                return simplePagerTitleView;
            }
        });
    }

    /**
     * One listener is shared by all five title views; the tag on the clicked view tells them
     * apart.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ignore rapid repeated clicks
            if (!ClickUtils.isRepeatedClick()) {
                int position = (int) v.getTag();
                mOrderViewPager.setCurrentItem(position);
                // The report call for each position must stay aligned with the tab order in
                // tabTitles.
                switch (position) {
                    case 0:
                        CartBiReporter.reportAllClick();
                        break;
                    case 1:
                        CartBiReporter.reportReadyToPayClick();
                        break;
                    case 2:
                        CartBiReporter.reportReadyToShipClick();
                        break;
                    case 3:
                        CartBiReporter.reportReadyToReceiveClick();
                        break;
                    case 4:
                        CartBiReporter.reportReadyToCommentClick();
                        break;
                }
                // Sent after the per-tab report for every accepted tap.
                BIViewTracker.reportViewTag(v);
            }
        }
    };
}
