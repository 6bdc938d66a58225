/*
 * Shows one goods item: it fetches details by itemId, then fills the SKU selection panel, the
 * stock state and the favorite icon. It hosts a detail fragment and a rates fragment that take
 * turns in one container. Routing fields arrive by ARouter injection, are saved and restored
 * across recreation, and are bundled into biExtData for analytics and the fragments. onCreate
 * binds views, injects, restores, disables the action buttons, wires listeners and starts the
 * load, and only a reply with an item re-enables those buttons. Favorite and chat actions ask for
 * a login first and go through UserModuleFacade.
 */
package com.jaltabex.goods.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.taichi.CartConfig;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.framework.widget.lsui.LSUINetworkView;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.ui.fragment.GoodsDetailFragment;
import com.jaltabex.goods.ui.fragment.GoodsRatesFragment;
import com.jaltabex.goods.ui.fragment.HotSuggestFragment;
import com.jaltabex.goods.ui.widget.SkuSelectLayout;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/goods/goods_detail")
public class GoodsDetailActivity extends BasicActivity
        implements GoodsDetailFragment.OnFragmentInteractionListener, GoodsRatesFragment.OnFragmentInteractionListener {
    /**
     * Its load button reruns loadGoodsDetail.
     */
    @BindView(R.id.lay_network)
    LSUINetworkView layNetwork;
    @BindView(R.id.iv_goods_cover)
    SimpleDraweeView ivGoodsCover;
    @BindView(R.id.bottomLinearLayout)
    LinearLayoutCompat bottomLinearLayout;
    @BindView(R.id.faverTextView)
    AppCompatTextView faverTextView;
    @BindView(R.id.shopTextView)
    AppCompatTextView shopTextView;
    @BindView(R.id.customerTextView)
    AppCompatTextView customerTextView;
    @BindView(R.id.nightTextView)
    AppCompatTextView nightTextView;
    @BindView(R.id.addCartTextView)
    AppCompatTextView addCartTextView;
    @BindView(R.id.buyTextView)
    AppCompatTextView buyTextView;
    @BindView(R.id.lay_sku_select)
    SkuSelectLayout skuSelectLayout;
    @BindView(R.id.mainRelativeLayout)
    RelativeLayout mainRelativeLayout;
    @BindView(R.id.chooseRelativeLayout)
    RelativeLayout chooseRelativeLayout;
    @BindView(R.id.iv_close_choose_lay)
    ImageView ivCloseChooseLay;
    @BindView(R.id.chooseGoodsImageView)
    SimpleDraweeView chooseGoodsImageView;
    @BindView(R.id.chooseMoneyTextView)
    AppCompatTextView chooseMoneyTextView;
    @BindView(R.id.chooseNameTextView)
    AppCompatTextView chooseNameTextView;
    @BindView(R.id.chooseValueRecyclerView)
    RecyclerView chooseValueRecyclerView;
    @BindView(R.id.chooseLineOneView)
    View chooseLineOneView;
    @BindView(R.id.goods_detail_content_fragment)
    FrameLayout goodsDetailContentFragment;
    /**
     * Item to load, and the id used for favorites, customer service and analytics. goodsItemId
     * holds the id from the reply.
     */
    @Autowired
    int itemId;
    @Autowired
    String goodsCover;
    /**
     * Every place that changes its visibility sets tvNoGoods the opposite way.
     */
    @BindView(R.id.lay_buy_and_add_cart)
    LinearLayout lay_buy_and_add_cart;
    private String storeId;
    @BindView(R.id.tv_no_goods)
    AppCompatTextView tvNoGoods;
    @BindView(R.id.tv_ok_buy)
    TextView tvOkBuy;
    @BindView(R.id.lineView)
    View lineView;
    /**
     * Set to true in initViews and recomputed from the store value on each load. It decides only
     * which of the buy bar and the sold-out label is shown.
     */
    private boolean inStock;
    @Autowired
    String promotionId;
    /**
     * Item id taken from the reply, not from the launch extra. Used for the favorite-flag query
     * and for the chat action report.
     */
    private int goodsItemId;
    /**
     * Must match the icon on faverTextView, because the favorite click reads it to choose between
     * add and remove.
     */
    private boolean favorited;
    @Autowired
    String fromPage;
    @Autowired
    String requestId;
    @Autowired
    String keyword;
    /**
     * Last loaded reply, null before the first success. The shop click relies on it being set, so
     * initViews keeps that button disabled until a load enables it.
     */
    private GoodsDetails goodsDetails;
    /**
     * Created on the first successful load and updated in place on later loads.
     */
    private GoodsDetailFragment detailFragment;
    /**
     * Rebuilt on every successful load with fresh rating counts. It is null before the first one,
     * so the rates tab can open only after a load.
     */
    private GoodsRatesFragment ratesFragment;
    /**
     * Analytics context built from the routing fields. It is passed to the SKU panel and tracking
     * calls and saved with the instance state.
     */
    private BIExtData biExtData;

    /**
     * Posts an action for the item with the current access token on an IO thread. The reply is not
     * used, since onNext is empty.
     */
    private void reportGoodsAction(int itemId, int action) {
        ActiveHttpService.getInstance().getItemIm(AccountManager.instance.getAccessToken(), itemId, action, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BooleanResponse>() {
            @Override
            public void onNext(BooleanResponse response) {
            }
        });
    }

    /**
     * Applies a loaded reply: stores it, feeds the SKU panel, asks UserModuleFacade for the item's
     * flag to pick the favorite icon, loads the panel image, and chooses between the buy bar and
     * the sold-out label. For example, a store value of 0 gives storeId "0", so inStock is false
     * and the buy bar is GONE.
     */
    private void showGoodsDetails(final GoodsDetails result) {
        goodsDetails = result;
        skuSelectLayout.setGoodsData(result, biExtData);
        goodsItemId = result.getItem().getItem_id();
        // favorited changes only when this callback reports a flag. Until then it keeps its
        // previous value, which is false right after initViews.
        UserModuleFacade.getInstance().queryFlag(goodsItemId, new CompletionCallback<Boolean>() {
            @Override
            public void onResult(Boolean flag) {
                favorited = flag;
                faverTextView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(favorited? R.drawable.goods_ic_fav_selected : R.drawable.goods_ic_fav),
                        null,
                        null
                );
            }

            @Override
            public void onDone() {
            }
        });
        storeId = String.valueOf(result.getItem().getStore());
        ImageLoader.loadImageFromUrl(chooseGoodsImageView, result.getItem().getImage_default_id());
        // A store value of "0" means the goods are sold out
        inStock = !storeId.equals("0");
        if (!inStock) {
            lay_buy_and_add_cart.setVisibility(View.GONE);
            tvNoGoods.setVisibility(View.VISIBLE);
        } else {
            lay_buy_and_add_cart.setVisibility(View.VISIBLE);
            tvNoGoods.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Without an account login it only starts the login flow. When logged in, it reports the goods
     * action, then opens chat at once if the user module is also logged in, or goes through
     * connectChat otherwise.
     */
    private void startChatWithShop(final String chat_room_id, final String shop_name, final int shop_id) {
        if (AccountManager.instance.isLoggedIn()) {
            reportGoodsAction(goodsItemId, shop_id);
            if (UserModuleFacade.getInstance().isLoggedIn()) {
                UserModuleFacade.getInstance().startCommand(this, chat_room_id, shop_name, shop_id);
            } else {
                connectChat(chat_room_id, shop_name, shop_id);
            }
        } else {
            AccountManager.instance.login(this);
        }
    }

    /**
     * Chat opens only on one path: cancelItem fails, reportItem is tried, and reportItem also
     * fails. That path removes the returned value and starts the chat. A successful reportItem
     * only shows a toast, and a successful cancelItem does nothing.
     */
    private void connectChat(final String chat_room_id, final String shop_name, final int shop_id) {
        UserModuleFacade.getInstance().cancelItem(AccountManager.instance.getAccessToken(), new ResultCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String res) {
                UserModuleFacade.getInstance().reportItem(res, new ResultCallback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.show(GoodsDetailActivity.this, "");
                    }

                    @Override
                    public void onFailure(String res) {
                        UserModuleFacade.getInstance().removeItem(res);
                        UserModuleFacade.getInstance().startCommand(GoodsDetailActivity.this, chat_room_id, shop_name, shop_id);
                    }
                });
            }
        });
    }

    /**
     * Wires the action views. Every click listener here first drops repeated clicks via
     * ClickUtils, so a dropped click is not tracked, and it records the view with TraceUtil after
     * acting. The method also shows or hides add-to-cart from CartConfig.
     */
    private void bindClickListeners() {
        skuSelectLayout.setCallback(new SkuSelectLayout.OrderResultCallback() {
            @Override
            public void onPurchaseResult(int result) {
                // Any result code from the SKU panel switches the bar to the sold-out state.
                tvNoGoods.setVisibility(View.VISIBLE);
                lay_buy_and_add_cart.setVisibility(View.GONE);
            }
        });

        layNetwork.setOnLoadClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }

                // Reloads, then lets the network view recompute its own visibility.
                loadGoodsDetail();
                layNetwork.updateVisibility();
                TraceUtil.trackView(v);
            }
        });

        chooseRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                TraceUtil.trackView(v);
            }
        });

        faverTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }

                // Without a login only the login flow starts, and favorited and the icon stay as
                // they are.
                if (!AccountManager.instance.isLoggedIn()) {
                    AccountManager.instance.login(GoodsDetailActivity.this);
                } else {
                    if (favorited) {
                        removeFavorite();
                    } else {
                        addFavorite();
                    }
                }
                TraceUtil.trackView(v);
            }
        });

        customerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }

                // The im_switch preference, false by default, chooses in-app chat with the shop
                // over the customer service link. Chat also needs a loaded shop; without one the
                // click is only tracked.
                if (new PreferenceStore(GoodsDetailActivity.this).getBoolean("im_switch", false)) {
                    if (goodsDetails != null && goodsDetails.getShop() != null) {
                        // The shop id is passed twice: as the chat room id string and as the int
                        // shop id.
                        startChatWithShop(
                                goodsDetails.getShop().getShop_id() + "",
                                goodsDetails.getShop().getShop_name(),
                                goodsDetails.getShop().getShop_id()
                        );
                    }
                } else {
                    openCustomerService();
                }
                TraceUtil.trackView(v);
            }
        });

        shopTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                // Relies on goodsDetails being set. This button is enabled only after a reply with
                // an item.
                GoodsRouteUtils.openShop(goodsDetails.getShop().getShop_id());
                GoodsBiTracker.trackEnterShopClick(
                        goodsDetails.getShop().getShop_id(),
                        goodsDetails.getShop().getShopname(),
                        biExtData
                );
                TraceUtil.trackView(v);
            }
        });

        addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                // Add-cart and buy share this call and differ only in the boolean passed.
                skuSelectLayout.handlePurchase(GoodsDetailActivity.this,true);
                TraceUtil.trackView(v);
            }
        });

        buyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                skuSelectLayout.handlePurchase(GoodsDetailActivity.this,false);
                TraceUtil.trackView(v);
            }
        });

        if (CartConfig.isEnabled()) {
            addCartTextView.setVisibility(View.VISIBLE);
        } else {
            addCartTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the customer service link for the launch itemId and logs the click with the analytics
     * context.
     */
    private void openCustomerService() {
        UserModuleFacade.getInstance().openLink(this, String.valueOf(itemId));
        GoodsBiTracker.trackCustomerServiceClick(String.valueOf(itemId), biExtData);
    }

    /**
     * Resets state and shows the cover passed by the caller before any data arrives. The four
     * action buttons stay disabled, so they receive no clicks until loadGoodsDetail gets an item.
     */
    private void initViews() {
        inStock = true;
        favorited = false;
        ImageLoader.loadMiddleImage(ivGoodsCover, goodsCover);
        skuSelectLayout.setActivity(this);
        addCartTextView.setEnabled(false);
        buyTextView.setEnabled(false);
        faverTextView.setEnabled(false);
        shopTextView.setEnabled(false);
    }

    @Override
    public void initPageName() {
        pageName = "GoodsDetailActivity";
        trackPageView = false;
    }

    /**
     * Switches the container to the rates tab: adds ratesFragment under its tag on first use,
     * shows it and hides the detail tab. commitAllowingStateLoss lets the switch run even after
     * state was saved, at the cost of that change not being restored.
     */
    @Override
    public void onEvaluateClick() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The tag lookup keeps the fragment from being added twice.
        if (getSupportFragmentManager().findFragmentByTag("rate_tab") == null) {
            fragmentTransaction.add(R.id.goods_detail_content_fragment, ratesFragment, "rate_tab");
        }
        fragmentTransaction.show(ratesFragment);
        if (getSupportFragmentManager().findFragmentByTag("detail_tab") != null) {
            fragmentTransaction.hide(getSupportFragmentManager().findFragmentByTag("detail_tab"));
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same steps as onEvaluateClick for the detail tab. Used by the first load and by back on the
     * rates tab.
     */
    public void showDetailTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag("detail_tab") == null) {
            fragmentTransaction.add(R.id.goods_detail_content_fragment, detailFragment, "detail_tab");
        }
        fragmentTransaction.show(detailFragment);
        if (getSupportFragmentManager().findFragmentByTag("rate_tab") != null) {
            fragmentTransaction.hide(getSupportFragmentManager().findFragmentByTag("rate_tab"));
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Returns the first visible fragment in the manager's list that is not a HotSuggestFragment,
     * or null if there is none. Skipping HotSuggestFragment means only a tab counts as current.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment.isVisible() && !(fragment instanceof HotSuggestFragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Back works in order: the rates tab returns to details, then an open SKU panel is dismissed,
     * and only after both does the activity close.
     */
    @Override
    public void onBackPressed() {
        BasicFragment fragment = (BasicFragment) getVisibleFragment();
        if (fragment != null && fragment instanceof GoodsRatesFragment) {
            showDetailTab();
        } else if (skuSelectLayout.isPanelShowing()) {
            skuSelectLayout.dismissPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches details for itemId on an IO thread and handles the reply on the main thread. A reply
     * without an item shows a toast and finishes the screen. Otherwise the buttons are enabled,
     * the views filled, the detail fragment created and shown or updated, and the rates fragment
     * rebuilt with the rating counts. Exceptions while handling are caught and printed.
     */
    private void loadGoodsDetail() {
        ActiveHttpService.getInstance().getGoodsDetail(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetails>() {
                    @Override
                    public void onNext(GoodsDetails goodsDetails) {
                        try {
                            // The reply can arrive after the screen started finishing; returning
                            // then keeps its views untouched.
                            if (isFinishing()) {
                                return;
                            }
                            if (goodsDetails != null && goodsDetails.getItem() != null) {
                                addCartTextView.setEnabled(true);
                                buyTextView.setEnabled(true);
                                faverTextView.setEnabled(true);
                                shopTextView.setEnabled(true);
                                showGoodsDetails(goodsDetails);
                                // A reload, such as the network retry, updates the existing detail
                                // fragment instead of adding another. Only the first load creates
                                // and shows it.
                                if (detailFragment != null) {
                                    detailFragment.setGoodsDetails(goodsDetails, promotionId, fromPage, requestId, keyword);
                                } else {
                                    detailFragment = GoodsDetailFragment.newInstance(fromPage, promotionId, requestId, goodsDetails, keyword);
                                    showDetailTab();
                                }
                                ratesFragment = GoodsRatesFragment.newInstance(
                                        goodsDetails.getItem().getRate_count(),
                                        goodsDetails.getItem().getRate_good_count(),
                                        goodsDetails.getItem().getRate_neutral_count(),
                                        goodsDetails.getItem().getRate_bad_count(),
                                        goodsDetails, promotionId, fromPage, requestId, keyword
                                );
                            } else {
                                ToastHelper.show(GoodsDetailActivity.this, "商品过期不存在");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Keeps BaseObserver's own error handling and adds a log line.
                        super.onError(t);
                        LogUtils.error("getGoodsDetail Error");
                    }
                });
    }

    /**
     * The order matters. Views must be bound before initViews and the listeners use them.
     * Injection and the restore must fill the routing fields before biExtData is built and the
     * load reads itemId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_goods_detail);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // On recreation, saved values replace what injection read from the intent.
        if (savedInstanceState != null) {
            itemId = savedInstanceState.getInt("item_id");
            promotionId = savedInstanceState.getString("promotionId");
            goodsCover = savedInstanceState.getString("goodsCover");
            fromPage = savedInstanceState.getString("");
            requestId = savedInstanceState.getString("requestId");
            keyword = savedInstanceState.getString("keyword");
            biExtData = (BIExtData) savedInstanceState.getSerializable("");
        }
        // Built after the restore so it carries the final routing values.
        biExtData = new BIExtData(fromPage, promotionId, requestId, keyword);
        initViews();
        bindClickListeners();
        loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs the click and asks UserModuleFacade to act on the launch itemId. Only onFailure sets
     * favorited and the selected icon; onComplete just shows a toast.
     */
    private void addFavorite() {
        GoodsBiTracker.trackFavorClick(String.valueOf(itemId), "", promotionId, fromPage, requestId, keyword);
        ToastHelper.show(this, "");
        UserModuleFacade.getInstance().queryItem("" + itemId, new ResultCallback() {
            @Override
            public void onComplete() {
                ToastHelper.show(GoodsDetailActivity.this, "");
            }

            @Override
            public void onFailure(String s) {
                favorited = true;
                faverTextView.setText("");
                faverTextView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.goods_ic_fav_selected),
                        null,
                        null
                );
            }
        });
    }

    /**
     * Counterpart of addFavorite using updateItem. onFailure clears favorited and restores the
     * plain icon, while onComplete only shows a toast.
     */
    private void removeFavorite() {
        ToastHelper.show(this, "");
        GoodsBiTracker.trackFavorClick(String.valueOf(itemId), "", promotionId, fromPage, requestId, keyword);
        UserModuleFacade.getInstance().updateItem("" + itemId, new ResultCallback() {
            @Override
            public void onComplete() {
                ToastHelper.show(GoodsDetailActivity.this, "");
            }

            @Override
            public void onFailure(String s) {
                favorited = false;
                faverTextView.setText("");
                faverTextView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.goods_ic_fav),
                        null,
                        null
                );
            }
        });
    }

    /**
     * Saves the routing fields and analytics data under the keys onCreate reads back, so a
     * recreated activity loads the same item.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("item_id", itemId);
        outState.putString("promotionId", promotionId);
        outState.putString("goodsCover", goodsCover);
        outState.putString("", fromPage);
        outState.putString("requestId", requestId);
        outState.putString("keyword", keyword);
        outState.putSerializable("", biExtData);
        super.onSaveInstanceState(outState);
    }

}
