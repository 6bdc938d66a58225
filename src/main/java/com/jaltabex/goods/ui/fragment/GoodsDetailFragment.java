/*
 * Shows a product detail page: an image banner, title and prices, coupon tags, a short list of
 * ratings, shop info, a service line, a list built from the item's HTML description, and a nested
 * suggestion fragment. Data arrives either through newInstance before the view exists or through
 * setGoodsDetails at any time. bindData fills the views only once goodsDetails is set and
 * viewCreated is true, so whichever of the two happens second does the binding. onCreateView runs
 * in a fixed order: bind views, restore saved state, call initViews, set viewCreated, call
 * bindData, then load the child fragment. The description is split on a worker thread and handed
 * back to the UI thread, which checks viewCreated first; onDestroyView clears that flag.
 */
package com.jaltabex.goods.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.jaltabex.common.task.TaskExecutor;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.taichi.CartConfig;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.CusNestedScrollView;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.GoodsDetail.CouponData;
import com.jaltabex.goods.http.model.GoodsDetail.DetailItem;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.GoodsDetail.RateData;
import com.jaltabex.goods.ui.activity.PhotoViewActivity;
import com.jaltabex.goods.ui.adapter.DetailAdapter;
import com.jaltabex.goods.ui.adapter.RatesSimpleListAdapter;
import com.jaltabex.goods.ui.imageloader.UBLImageLoader;
import com.jaltabex.goods.ui.widget.GoodsShopView;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_base.provider.GoodsModuleFacade;
import com.jaltabex.store_base.routedic.AppRouteUtils;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsDetailFragment extends BasicFragment {

    /**
     * Callback the host must provide. onAttach throws if the host context does not implement it,
     * and the ratings header click calls onEvaluateClick.
     */
    public interface OnFragmentInteractionListener {
        void onEvaluateClick();
    }


    /**
     * Set from the context in onAttach and cleared in onDetach, so it is only non-null while the
     * fragment is attached.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Root of the inflated layout; it is also handed to the chart view and to BackTopHelper as
     * their container.
     */
    private ViewGroup rootView;

    @BindView(R.id.tv_service_content)
    TextView tvServiceContent;

    @BindView(R.id.lay_service)
    View layService;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.backImageView)
    ImageView backImageView;

    @BindView(R.id.iv_detail_cart)
    ImageView ivDetailCart;

    @BindView(R.id.iv_detail_cart_float)
    ImageView ivDetailCartFloat;

    @BindView(R.id.complainListToolbar)
    FrameLayout complainListToolbar;

    @BindView(R.id.rl_marquee)
    RelativeLayout rlMarquee;

    /**
     * 数据
     */
    private GoodsDetails goodsDetails = null;

    @BindView(R.id.mainScrollView)
    CusNestedScrollView mainScrollView;

    @BindView(R.id.mainBanner)
    Banner mainBanner;

    //领券专区
    @BindView(R.id.promotion_container)
    RelativeLayout mPromotioncontainer;
    @BindView(R.id.promotion_tag_one)
    TextView mPromotionTagOne;
    @BindView(R.id.promotion_tag_two)
    TextView mPromotionTagTwo;
    @BindView(R.id.promotion_tag_three)
    TextView mPromotionTagThree;

    /**
     * 评价
     */
    @BindView(R.id.evaluateServiceTextView)
    AppCompatTextView evaluateServiceTextView;

    @BindView(R.id.evaluateMoreTextView)
    AppCompatTextView evaluateMoreTextView;

    @BindView(R.id.evaluateDescTextView)
    AppCompatTextView evaluateDescTextView;

    @BindView(R.id.evaluateRecyclerView)
    RecyclerView evaluateRecyclerView;

    @BindView(R.id.evaluateRelativeLayout)
    RelativeLayout evaluateRelativeLayout;

    /**
     * Created once in initViews, then cleared and refilled on each bindData, so it always mirrors
     * the latest rating data.
     */
    private List<RateData> rateList;
    private RatesSimpleListAdapter ratesAdapter;

    @BindView(R.id.gsv_shop)
    GoodsShopView goodsShopView;

    /**
     * 商品信息
     */
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.nameTextView)
    AppCompatTextView nameTextView;

    @BindView(R.id.moneyTextView)
    AppCompatTextView moneyTextView;

    @BindView(R.id.marketPriceTextView)
    AppCompatTextView marketPriceTextView;

    @BindView(R.id.saleTextView)
    AppCompatTextView saleTextView;
    @BindView(R.id.goodsDetailInfoTitle)
    AppCompatTextView goodsDetailInfoTitle;
    //描述标题
    @BindView(R.id.contentLinearLayout)
    LinearLayoutCompat contentLinearLayout;
    //描述内容
    @BindView(R.id.priceDescrptionInfo)
    LinearLayoutCompat priceDescrptionInfo;
    //描述提示
    @BindView(R.id.priceDescrptionTitle)
    AppCompatTextView priceDescrptionTitle;

    /**
     * 商品详情
     */
    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;

    /**
     * Copied from goodsDetails in initViews; the coupon click and the suggestion fragment read
     * these copies instead of the model.
     */
    private int itemId, shopId;

    private DetailAdapter detailAdapter;
    /**
     * Analytics context passed to every tracker call. It is set by newInstance or setGoodsDetails
     * and survives recreation only through onSaveInstanceState.
     */
    private BIExtData biExtData;

    /**
     * Stores the model on fields rather than in fragment arguments, so after process recreation
     * the data comes back only from the saved instance state read in onCreateView.
     */
    public static GoodsDetailFragment newInstance(String spm, String cid, String posId, GoodsDetails goodsDetails, String sessionId) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.goodsDetails = goodsDetails;
        fragment.biExtData = new BIExtData(spm, cid, posId, sessionId);
        return fragment;
    }

    private Unbinder unbinder;

    /**
     * Built lazily on the first load and reused, so repeated loads replace the container with the
     * same instance.
     */
    private BasicFragment sameGoodsFragment;

    /**
     * Opens the full-screen photo viewer at the tapped index with the whole image list, passing
     * the banner view and analytics data along.
     */
    private void openPhotoView(int position, ArrayList<String> list) {
        PhotoViewActivity.start(getActivity(), position, list, goodsDetails, mainBanner, biExtData);
    }

    /**
     * Precondition: goodsDetails and its shop and item must be non-null, because both ids are read
     * straight away. It must run before bindData, which uses rateList and the listeners set up
     * here.
     */
    private void initViews() {
        shopId = goodsDetails.getShop().getShop_id();
        itemId = goodsDetails.getItem().getItem_id();

        mainScrollView.setListener(new CusNestedScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int topY) {
                // Fades the toolbar in over the first 100dp of scroll while the back and floating
                // cart icons fade out. Example: at 50dp of scroll alpha is 0.5, so the toolbar is
                // half visible and both icons are at 0.5.
                float alpha = topY * 1.0f / DensityUtils.dpToPx(100.0F);
                complainListToolbar.setAlpha(alpha);
                ivBack.setAlpha(1 - alpha);
                ivDetailCartFloat.setAlpha(1 - alpha);
                // Hysteresis for the marquee: it hides at 0.9 or more and reappears only at 0.1 or
                // less. Between those values it keeps its previous state, so small scrolls near
                // one threshold do not make it flicker.
                if (alpha >= 0.9) {
                    rlMarquee.setAlpha(0);
                } else if (alpha <= 0.1) {
                    rlMarquee.setAlpha(1);
                }
            }
        });
        mainScrollView.requestFocus();

        // The toolbar grows by the status bar height, and the padding pushes the toolbar, back
        // icon and floating cart icon below the status bar. Example: a 24px status bar with 48dp
        // equal to 144px gives a 168px toolbar.
        final int statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) complainListToolbar.getLayoutParams();
        lp.height = DensityUtils.dpToPx(48.0F) + statusBarHeight;
        complainListToolbar.setPadding(0, statusBarHeight, 0, 0);
        ivBack.setPadding(0, statusBarHeight, 0, 0);
        ivDetailCartFloat.setPadding(0, statusBarHeight, 0, 0);

        mainBanner.setBannerStyle(2);
        //设置图片加载器
        mainBanner.setImageLoader(new UBLImageLoader());
        mainBanner.setIndicatorGravity(6);
        // Autoplay is off, so pages change only when the user swipes, and each selection is
        // reported below.
        mainBanner.setAutoPlay(false);
        //设置轮播监听
        mainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The banner position is used as an index into the same image list the banner was
                // updated with, so the reported image matches the page shown.
                BiReporter.reportDetailSlide(String.valueOf(goodsDetails.getItem().getItem_id()),
                        String.valueOf(position),
                        goodsDetails.getItem().getImages().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置点击监听
        mainBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // The cast works only if the model returns an actual ArrayList; any other List
                // type would throw ClassCastException here.
                openPhotoView(position, (ArrayList<String>) goodsDetails.getItem().getImages());
                GoodsBiTracker.trackDetailPicClick(goodsDetails.getItem().getImages().get(position), AccountManager.instance.getUserId(),biExtData);

            }
        });


        // The ratings list sits inside the outer scroll view, so nested scrolling is off and the
        // outer view does all the scrolling; fixed size and no animator avoid relayout churn.
        evaluateRecyclerView.setFocusableInTouchMode(false);
        evaluateRecyclerView.setNestedScrollingEnabled(false);
        rateList = new ArrayList<>();
        evaluateRecyclerView.setHasFixedSize(true);
        evaluateRecyclerView.setItemAnimator(null);
        evaluateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        evaluateRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as repeated are ignored, which stops double
                // navigation or double tracking.
                if (!ClickUtils.isRepeatedClick()) {
                    // Without an item only the view is tracked; with an item the click is reported
                    // and the host is asked to show the full ratings.
                    if (goodsDetails.getItem() == null) {
                        // 打点
                        TraceUtil.trackView(v);
                    } else {
                        GoodsBiTracker.trackMoreClick(String.valueOf(goodsDetails.getItem().getItem_id()),biExtData);
                        listener.onEvaluateClick();
                        TraceUtil.trackView(v);
                    }
                }
            }
        });

        // Tapping the hint swaps it for the full price description. Nothing here switches it back,
        // so the expansion lasts as long as the view.
        priceDescrptionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    priceDescrptionTitle.setVisibility(View.GONE);
                    priceDescrptionInfo.setVisibility(View.VISIBLE);
                    // 打点
                    TraceUtil.trackView(v);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    getActivity().finish();
                    // 打点
                    TraceUtil.trackView(v);
                }
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    getActivity().finish();
                    // 打点
                    TraceUtil.trackView(v);
                }
            }
        });

        // One remote flag drives both cart icons, so the toolbar icon and the floating icon are
        // always shown or hidden together.
        if (CartConfig.isEnabled()) {
            ivDetailCartFloat.setVisibility(View.VISIBLE);
            ivDetailCart.setVisibility(View.VISIBLE);
        } else {
            ivDetailCartFloat.setVisibility(View.GONE);
            ivDetailCart.setVisibility(View.GONE);
        }

        // Opens the main screen on its cart tab and finishes this activity, so Back does not
        // return to the detail page.
        ivDetailCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    if (goodsDetails.getItem() == null) {
                        // 打点
                        TraceUtil.trackView(v);
                    } else {
                        GoodsBiTracker.trackCartClick(String.valueOf(goodsDetails.getItem().getItem_id()),biExtData);
                        AppRouteUtils.openMainTab(getActivity(), AppRouteUtils.TabSelect.CHART);
                        getActivity().finish();
                        // 打点
                        TraceUtil.trackView(v);
                    }
                }
            }
        });

        ivDetailCartFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    if (goodsDetails.getItem() == null) {
                        // 打点
                        TraceUtil.trackView(v);
                    } else {
                        AppRouteUtils.openMainTab(getActivity(), AppRouteUtils.TabSelect.CHART);
                        GoodsBiTracker.trackCartClick(String.valueOf(goodsDetails.getItem().getItem_id()),biExtData);
                        getActivity().finish();
                        // 打点
                        TraceUtil.trackView(v);
                    }
                }
            }
        });

        //优惠券点击事件
        mPromotioncontainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets the chart view for this shop and item; otherwise the login
                // flow starts. Tracking runs in every case, even when there is no activity.
                if (!ClickUtils.isRepeatedClick()) {
                    if (getActivity() != null) {
                        if (AccountManager.instance.isLoggedIn()) {
                            ChartModuleFacade.getInstance()
                                    .showChartView(getActivity(), shopId, itemId, true,
                                            biExtData.getPromotionId(), biExtData.getCid(), rootView);
                        } else {
                            AccountManager.instance.login(getActivity());
                        }
                    }
                    GoodsBiTracker.trackCouponIconClick(biExtData);
                    TraceUtil.trackView(v);
                }
            }
        });

        //商品详情列表处理
        rvGoodsDetail.setFocusableInTouchMode(false);
        rvGoodsDetail.requestFocus();
        rvGoodsDetail.setHasFixedSize(true);
        rvGoodsDetail.setItemAnimator(null);
        rvGoodsDetail.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        rvGoodsDetail.setLayoutManager(layoutManager);
        detailAdapter = new DetailAdapter();

        //返回顶部
        new BackTopHelper(getContext(), rootView) {
            @Override
            public View findScrollView() {
                return mainScrollView;
            }
        };
    }

    /**
     * Fills the same-goods container under a fixed tag. commitAllowingStateLoss lets the commit go
     * through even after the state has been saved, instead of throwing.
     */
    private void loadSameGoodsFragment() {
        if (sameGoodsFragment == null) {
            sameGoodsFragment = GoodsRouteUtils.getHotSuggestFragmentDetail("goodsDetail", hashCode(), String.valueOf(itemId), String.valueOf(goodsDetails.getItem().getCat_id()));
        }
        getChildFragmentManager().beginTransaction().replace(com.jaltabex.goods.R.id.lay_same_goods_container, sameGoodsFragment, "SameSuggestFragment").commitAllowingStateLoss();
    }

    @Override
    public void setPageName() {
        // Page identifier used by the base fragment.
        pageName = "detail";
    }

    /**
     * Safe to call before the view exists: bindData returns early then, and onCreateView binds the
     * stored model later.
     */
    public void setGoodsDetails(GoodsDetails goodsDetails, String spm, String cid, String posId, String sessionId) {
        this.goodsDetails = goodsDetails;
        this.biExtData = new BIExtData(cid, spm, posId, sessionId);
        bindData();
    }

    /**
     * True only from the end of onCreateView until onDestroyView. It gates bindData and the UI
     * callback of the description parse.
     */
    boolean viewCreated = false;

    /**
     * Beyond the early-return check, it expects a non-null item and a countRate whose good entry
     * is non-null, because both are read without checks.
     */
    public synchronized void bindData() {
        if (goodsDetails == null || !viewCreated) {
            return;
        }
        if (TextUtils.isEmpty(goodsDetails.getServiceContent())) {
            layService.setVisibility(View.GONE);
        } else {
            // Every ">" becomes a spaced middle dot, so "A>B" is shown as "A   ·   B".
            String replacedStr = goodsDetails.getServiceContent().replace(">", "   ·   ");
            tvServiceContent.setText(replacedStr);
            layService.setVisibility(View.VISIBLE);
        }

        if (goodsDetails.getItem().getImages() != null) {
            mainBanner.update(goodsDetails.getItem().getImages());
        }


        // Counts as 0 when there are no images, so the report never reads size on null.
        int picCount = (goodsDetails.getItem().getImages() == null) ? 0 : goodsDetails.getItem().getImages().size();

        BiReporter.reportDetailItem(this.hashCode(),
                String.valueOf(goodsDetails.getItem().getItem_id()),
                String.valueOf(picCount),
                String.valueOf(goodsDetails.getItem().getSold_quantity()),
                String.valueOf(goodsDetails.getItem().getRate_count()),
                goodsDetails.getCountRate().getGood().getPercentage(), biExtData);

        tvTitle.setText(goodsDetails.getItem().getTitle());

        nameTextView.setText(goodsDetails.getItem().getTitle());
        // The yuan sign is shrunk twice so the number stands out; the market price below gets a
        // single shrink.
        moneyTextView.setText(Html.fromHtml("<small><small>￥ </small></small>" + StringUtils.formatPrice(goodsDetails.getItem().getPrice())));
        marketPriceTextView.setText(Html.fromHtml("<small>￥</small>" + StringUtils.formatPrice(goodsDetails.getItem().getMkt_price())));
        // The strike-through flag is OR'd into the existing paint flags so the other flags stay
        // set.
        marketPriceTextView.getPaint().setFlags(marketPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        saleTextView.setText("已疯抢" + goodsDetails.getItem().getSold_quantity() + "件");

        List<CouponData> couponDatas = goodsDetails.getShopCouponList();
        // Shows the names of the first three coupons at most; extra coupons are not shown.
        // Example: two coupons fill tags one and two and hide tag three.
        if (couponDatas != null && couponDatas.size() > 0) {
            mPromotioncontainer.setVisibility(View.VISIBLE);
            //按照数据填充
            if (couponDatas.size() >= 3) {
                mPromotionTagOne.setText(couponDatas.get(0).getCoupon_name());
                mPromotionTagTwo.setText(couponDatas.get(1).getCoupon_name());
                mPromotionTagThree.setText(couponDatas.get(2).getCoupon_name());
                mPromotionTagOne.setVisibility(View.VISIBLE);
                mPromotionTagTwo.setVisibility(View.VISIBLE);
                mPromotionTagThree.setVisibility(View.VISIBLE);
            } else if (couponDatas.size() == 2) {
                mPromotionTagOne.setText(couponDatas.get(0).getCoupon_name());
                mPromotionTagTwo.setText(couponDatas.get(1).getCoupon_name());
                mPromotionTagOne.setVisibility(View.VISIBLE);
                mPromotionTagTwo.setVisibility(View.VISIBLE);
                mPromotionTagThree.setVisibility(View.GONE);
            } else if (couponDatas.size() == 1) {
                mPromotionTagOne.setText(couponDatas.get(0).getCoupon_name());
                mPromotionTagOne.setVisibility(View.VISIBLE);
                mPromotionTagTwo.setVisibility(View.GONE);
                mPromotionTagThree.setVisibility(View.GONE);
            }
        } else {
            mPromotioncontainer.setVisibility(View.GONE);
        }

        //评价 start
        evaluateMoreTextView.setText("查看全部");
        // Shows the total rating count in brackets, such as "(12)", even when the preview list
        // below is hidden.
        evaluateDescTextView.setText("(" + goodsDetails.getItem().getRate_count() + ")");
        //判断是否有列表数据，如果没有则不予展示列表
        if (null != goodsDetails.getRateData() && !goodsDetails.getRateData().isEmpty()) {
            evaluateRelativeLayout.setVisibility(View.VISIBLE);
            evaluateRecyclerView.setVisibility(View.VISIBLE);
            rateList.clear();
            rateList.addAll(goodsDetails.getRateData());
            ratesAdapter = new RatesSimpleListAdapter(rateList);
            evaluateRecyclerView.setAdapter(ratesAdapter);
        } else {
            evaluateRelativeLayout.setVisibility(View.GONE);
            evaluateRecyclerView.setVisibility(View.GONE);
        }

        goodsShopView.bindShop(goodsDetails.getShop(), biExtData);


        //子线程处理图片和文字
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                if (goodsDetails.getItem().getWap_desc() != null) {

                    String wap_desc = goodsDetails.getItem().getWap_desc();
                    List<DetailItem> stringList = new ArrayList<>();

                    // 按图片标签拆分为图片项与文字项
                    wap_desc = wap_desc.replace("<img", "@v@<img");
                    String[] strArr = wap_desc.split("@v@");
                    for (String item : strArr) {
                        DetailItem detailItem = new DetailItem();
                        if (item.trim().startsWith("<img")) {
                            // Matches lazily from "http" up to the first quote, ">" or whitespace,
                            // and only the first match is kept because of the break. Example: in a
                            // tag holding src="httpABC" the match is httpABC", and the trailing
                            // quote is stripped below.
                            final String regEx = "http\"?(.*?)(\"|>|\\s+)";
                            final Matcher matcher = Pattern.compile(regEx).matcher(item.trim());
                            // If an image segment has no match, no item is added and the item
                            // built above is dropped.
                            while (matcher.find()) {
                                String content = matcher.group(0);
                                // Type 1 marks image items and type 3 marks text items for the
                                // adapter.
                                detailItem.type = 1;
                                if (content.endsWith("\"")) {
                                    detailItem.content = content.substring(0, content.length() - 1);
                                } else {
                                    detailItem.content = content;
                                }
                                stringList.add(detailItem);
                                break;
                            }
                        } else {
                            DetailItem detailItem1 = new DetailItem();
                            detailItem1.content = item;
                            detailItem1.type = 3;
                            stringList.add(detailItem1);
                        }
                    }

                    //主线程更新
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the UI thread, because the view may be destroyed while
                            // parsing runs and the bound fields are then unbound.
                            if (!viewCreated) {
                                return;
                            }
                            // A new adapter is built for each parse, so the list is never appended
                            // twice to the same adapter.
                            detailAdapter = new DetailAdapter();
                            detailAdapter.addItems(stringList);
                            rvGoodsDetail.setAdapter(detailAdapter);
                        }
                    });


                }

            }
        });

        GoodsModuleFacade.getInstance().openGoodsView(getContext(), ivBack, rlMarquee);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast at attach time so later listener calls do not hit a host that lacks the
        // callback.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(com.jaltabex.goods.R.layout.goods_fragment_detail, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        // Saved state overrides the fields. newInstance keeps data only in fields, so this is the
        // only way it survives recreation.
        if (null != savedInstanceState) {
            goodsDetails = (GoodsDetails) savedInstanceState.getSerializable("goodsDetails");
            biExtData = (BIExtData) savedInstanceState.getSerializable("biExtData");
        }

        // Order matters: initViews creates rateList and the listeners, and only then is
        // viewCreated set so bindData can run.
        initViews();

        viewCreated = true;
        bindData();

        // Loaded after bindData has run; it reads the item's category id, so the item must be
        // present.
        loadSameGoodsFragment();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the flag is cleared so a pending parse callback or a later
        // bindData call skips the unbound views.
        unbinder.unbind();
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep the activity.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both are stored as Serializable, which is what onCreateView reads back on recreation.
        outState.putSerializable("goodsDetails", goodsDetails);
        outState.putSerializable("biExtData", biExtData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
