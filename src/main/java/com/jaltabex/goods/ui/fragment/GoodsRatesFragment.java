/*
 * Shows a goods item's review screen: a row of single-choice filter tags above a pager, where each
 * page is a review list fragment for one filter. newInstance packs the review counts, the goods
 * details and the tracking values into arguments. onCreateView reads them back, binds the views
 * and calls setupViews, which builds the parallel tab and page lists. Selecting a tag switches the
 * pager to the matching page and sends two tracking events. The host activity must implement
 * OnFragmentInteractionListener. The back image returns a GoodsDetailActivity host to its detail
 * tab.
 */
package com.jaltabex.goods.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.widget.DrawableTextView;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.ui.activity.GoodsDetailActivity;
import com.jaltabex.goods.ui.adapter.RateViewPageAdapter;
import com.jaltabex.goods.ui.widget.NoScrollViewPager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are built anew each time the view is created, from arguments read in onCreateView.
 */
public class GoodsRatesFragment extends BasicFragment {

    @BindView(R.id.rateListViewPager)
    NoScrollViewPager rateListViewPager;

    @BindView(R.id.rates_flexbox_layout)
    TagFlowLayout ratesFlexboxLayout;

    Unbinder unbinder;
    RateViewPageAdapter pageAdapter;


    /**
     * fragments and tabs are kept parallel by addTab: index i of each belongs to the same tag,
     * which is also pager page i.
     */
    List<BasicFragment> fragments = new ArrayList<>();
    List<RateTab> tabs = new ArrayList<>();

    private int rateCount;
    private int goodRateCount;
    private int neutralRateCount;
    private int badRateCount;
    private GoodsDetails goodsDetails;
    private OnFragmentInteractionListener listener;
    /**
     * The index of a title matches the filter type it is used with: index 0 goes with type 0 for
     * all reviews, and index 4 goes with type 4 for reviews with pictures.
     */
    public static final String[] rateTitles = {"全部", "好评", "中评", "差评", "有图"};
    /**
     * The tag view that is currently checked, or null before the first selection.
     */
    View currentTagView;
    BIExtData biExtData;

    /**
     * Every key written here must match the one read in onCreateView, or the value arrives as 0 or
     * null.
     */
    public static GoodsRatesFragment newInstance(int rateCount, int goodRateCount, int neutralRateCount, int badRateCount, GoodsDetails goodsDetails, String promotion_id, String cid, String request_id, String keyword) {
        GoodsRatesFragment fragment = new GoodsRatesFragment();
        Bundle args = new Bundle();
        args.putInt("rate_count", rateCount);
        args.putInt("rate_good_count", goodRateCount);
        args.putInt("rate_neutral_count", neutralRateCount);
        args.putInt("rate_bad_count", badRateCount);
        args.putSerializable("ARG_PARAM_GOODS_DETAIL", goodsDetails);
        args.putString("promotion_id", promotion_id);
        args.putString("ARG_PARAM_CID", cid);
        args.putString("ARG_PARAM_REQUEST_ID", request_id);
        args.putString("ARG_PARAM_KEYWORD", keyword);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Adds a tag and its list page only when count is above zero, so no empty filter appears. For
     * example, with 12 reviews and a picture count of 0 there is one tag and one page.
     */
    private void addTab(int count, String title, int type) {
        if (count > 0) {
            RateTab tab = new RateTab(title, count, type);
            tabs.add(tab);
            GoodsRatesListFragment fragment = GoodsRatesListFragment.newInstance(goodsDetails, type, biExtData);
            fragments.add(fragment);
        }
    }


    private void setupViews() {

        // setupViews runs on every onCreateView while these lists are fields that outlive the
        // view, so they are emptied first to avoid duplicate tags and pages.
        tabs.clear();
        fragments.clear();
        addTab(rateCount, rateTitles[0], 0);
        // Needs goodsDetails from the arguments: without arguments it is null and this call
        // throws.
        addTab(goodsDetails.getItem().getRate_pic_count(), rateTitles[4], 4);

        // A limit of one selection makes the tags behave as a single-choice filter.
        ratesFlexboxLayout.setMaxSelectCount(1);
        ratesFlexboxLayout.setAdapter(new TagAdapter<RateTab>(tabs) {

            @Override
            public View getView(FlowLayout parent, int position, RateTab o) {

                // Each tag reads title(count). For example, the title "全部" with a count of 12
                // becomes "全部(12)".
                DrawableTextView textView = (DrawableTextView) getLayoutInflater().inflate(R.layout.goods_item_rate_buttom, ratesFlexboxLayout, false);
                // Only the picture filter (type 4) gets a left icon, drawn at the drawable's own
                // intrinsic size. Every other tag has its compound drawables removed.
                if (o.type == 4) {
                    Drawable drawable = getResources().getDrawable(R.drawable.goods_selector_rate_pic);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
                textView.setText(o.title + "(" + o.count + ")");
                return textView;
            }
        });
        ratesFlexboxLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            // A tap on the tag that is already selected only re-checks it, so the selection cannot
            // be cleared and no page switch or tracking happens.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (currentTagView == view) {
                    if (currentTagView != null) {
                        ((TagView) currentTagView).setChecked(true);
                    }
                } else {
                    // The previously checked tag is unchecked by hand, so exactly one tag shows as
                    // checked.
                    if (currentTagView != null) {
                        ((TagView) currentTagView).setChecked(false);
                    }
                    currentTagView = view;
                    ((TagView) currentTagView).setChecked(true);

                    // Since tabs and fragments are parallel, the tag position is also the page
                    // index. Passing false switches without scrolling through the pages in
                    // between.
                    rateListViewPager.setCurrentItem(position, false);
                    // The tracking parameter is "pic" for type 4 and "all" for any other type.
                    String param = "all";
                    if (tabs.get(position).type == 0) {
                        param = "all";
                    } else if (tabs.get(position).type == 4) {
                        param = "pic";
                    } else {
                        param = "all";
                    }
                    // Each change of selection sends two events: a filter click with the user id
                    // and the parameter, and a review click with the tag title.
                    GoodsBiTracker.trackCommentFilterClick(AccountManager.instance.getUserId(), String.valueOf(goodsDetails.getItem().getItem_id()), param, biExtData);
                    GoodsBiTracker.trackReviewClick(String.valueOf(goodsDetails.getItem().getItem_id()), String.valueOf(tabs.get(position).title), biExtData);
                }

                return true;
            }
        });

        // Clicks the first tag view so the first filter starts out selected, just as a user tap
        // would.
        if (tabs != null && !tabs.isEmpty()) {
            ratesFlexboxLayout.getChildAt(0).performClick();
        }

        // The pager adapter is set after that first click, so page 0 is also set explicitly below.
        pageAdapter = new RateViewPageAdapter(getChildFragmentManager(), fragments);
        rateListViewPager.setAdapter(pageAdapter);
        rateListViewPager.setCurrentItem(0, false);
        // A limit of 5 covers every page here, because at most two tabs are added. No page is ever
        // destroyed while swiping, so lists that have already loaded are kept.
        rateListViewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void initPageName() {
        pageName = "comment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching throws at once,
        // naming the context in the message.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.goods_fragment_rates, container, false);
        // The top padding equals the status bar height, so the content sits below the status bar.
        root.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
        // The unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        // Without arguments, the counts stay 0 and goodsDetails and biExtData stay null.
        if (getArguments() != null) {
            rateCount = getArguments().getInt("rate_count");
            goodRateCount = getArguments().getInt("rate_good_count");
            neutralRateCount = getArguments().getInt("rate_neutral_count");
            badRateCount = getArguments().getInt("rate_bad_count");
            goodsDetails = (GoodsDetails) getArguments().getSerializable("ARG_PARAM_GOODS_DETAIL");

            String promotionId = getArguments().getString("promotion_id");
            String cid = getArguments().getString("ARG_PARAM_CID");
            String requestId = getArguments().getString("ARG_PARAM_REQUEST_ID");
            String keyword = getArguments().getString("ARG_PARAM_KEYWORD");
            // These tracking values go to every list page and to both click events.
            biExtData = new BIExtData(cid, promotionId, requestId, keyword);
        }


        setupViews();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView, since the fragment can outlive its view.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
    }

    /**
     * A single filter tag: its title and count are shown, and its type is passed to its list page
     * and picks the icon and tracking parameter.
     */
    class RateTab {
        int count;
        String title;
        int type;

        public RateTab(String title, int count, int type) {
            this.title = title;
            this.count = count;
            this.type = type;
        }
    }

    /**
     * Switches back to the detail tab only when the host is a GoodsDetailActivity. Any other host
     * ignores the tap.
     */
    @OnClick(R.id.backImageView)
    public void onViewClicked() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsDetailActivity) {
            ((GoodsDetailActivity) activity).showDetailTab();
        }
    }
}
