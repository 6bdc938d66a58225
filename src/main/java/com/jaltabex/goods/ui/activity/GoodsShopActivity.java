/*
 * Shows one shop's home page. onCreate binds views, injects shopId, wires listeners and the
 * Tangram engine, then loadShopData requests the shop detail and the favourite status separately.
 * The detail response becomes a JSON card array that Tangram renders into the RecyclerView. When
 * no widget has type "goods", a second search request appends a goods title and waterfall to that
 * same array before anything is rendered. Scrolling fades the toolbar from transparent to white
 * over the first 50 dp. The category drawer, chat, favourite and search controls open other
 * screens or switch favourite state through UserModuleFacade.
 */
package com.jaltabex.goods.ui.activity;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsBannerCell;
import com.jaltabex.goods.customtemplate.templateview.cell.GoodsCount2ItemCell;
import com.jaltabex.goods.customtemplate.templateview.cell.RecyclerCell;
import com.jaltabex.goods.customtemplate.templateview.cell.ShopHeaderCell;
import com.jaltabex.goods.customtemplate.templateview.cell.SimpleImgCell;
import com.jaltabex.goods.customtemplate.templateview.cell.TitleCell;
import com.jaltabex.goods.customtemplate.templateview.support.ShopHomeClickSupport;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.model.Shop.ShopDetail;
import com.jaltabex.goods.http.model.Shop.Shopcat;
import com.jaltabex.goods.http.model.Shop.Shopdata;
import com.jaltabex.goods.http.model.Shop.Widgets;
import com.jaltabex.goods.http.params.GoodsSearchParams;
import com.jaltabex.goods.ui.adapter.ShopCatAdapter;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ARouter opens this screen by this path, and its injector reads the "shopId" extra when onCreate
 * calls inject.
 */
@Route(path = "/shop/goods_shop")
public class GoodsShopActivity extends BasicActivity {
    /**
     * Built in initTangram, which initListeners calls, and released in onDestroy; bindWidgets and
     * loadGoodsList hand cellData to it.
     */
    TangramEngine tangramEngine;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.overlay)
    View overlay;

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;

    @BindView(R.id.searchEditText)
    AppCompatTextView tvSearch;

    @BindView(R.id.toolbarLinearLayout)
    FrameLayout toolbarLinearLayout;

    @BindView(R.id.tv_cs)
    TextView tvCs;

    @BindView(R.id.tv_favor)
    TextView tvFavor;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.lv_category)
    ListView lvCategory;

    @BindView(R.id.lay_category)
    LinearLayout layCategory;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Set by ARouter.inject from the "shopId" extra; if the extra is missing the field keeps its
     * default of 0.
     */
    @Autowired
    int shopId;

    /**
     * Created in initListeners before loadShopData starts, so addAllCategory always finds it when
     * the detail arrives.
     */
    ShopCatAdapter categoryAdapter;
    /**
     * Running sum of every vertical scroll delta in pixels, used as the distance from the top of
     * the list; nothing resets it.
     */
    int scrollOffset = 0;

    /**
     * Starts at -1, outside the clamped 0..1 range, so the first scroll event always triggers
     * updateToolbarAlpha.
     */
    float lastAlpha = -1;
    /**
     * Favourite state that tvFavor displays; the checkStatus callbacks set it, and the save/load
     * failure handlers in onViewClicked flip it.
     */
    boolean isFavored = false;

    @Override
    public void initPageName() {
        pageName = "shop";
    }


    /**
     * Shared by every colour blend in updateToolbarAlpha.
     */
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();


    /**
     * Interpolates each ARGB channel between the start and end colours, so alpha 0 gives a fully
     * transparent bar and alpha 1 an opaque white one. The back icon switches at the halfway
     * point: 0.49 keeps ic_shop_back, while 0.5 already shows ic_shop_back_b.
     */
    public void updateToolbarAlpha(float alpha) {
        if (alpha < 0.5) {
            backImageView.setImageResource(R.drawable.ic_shop_back);
        } else {
            backImageView.setImageResource(R.drawable.ic_shop_back_b);
        }

        // evaluate returns Object, so the result is cast back to an int colour.
        int toolbarLinearLayoutBg = (Integer) argbEvaluator.evaluate(alpha, 0, Color.WHITE);
        toolbarLinearLayout.setBackgroundColor(toolbarLinearLayoutBg);

        // The cast requires the search view's background to be a GradientDrawable, otherwise it
        // throws ClassCastException; its colour is changed on that drawable object.
        GradientDrawable searchBg = (GradientDrawable) tvSearch.getBackground();
        int searchBgColor = ((Integer) argbEvaluator.evaluate(alpha, 0x1affffff, 0xffededed)).intValue();
        searchBg.setColor(searchBgColor);

        int searchTxtColor = ((Integer) argbEvaluator.evaluate(alpha, 0xffededed, 0xff999999)).intValue();
        tvSearch.setTextColor(searchTxtColor);
    }

    /**
     * Card array for the whole page; bindWidgets creates it and loadGoodsList appends to this same
     * instance.
     */
    JSONArray cellData;

    /**
     * Maps the type strings used in the card JSON to cell classes, and "slider" to a BannerCard
     * container; it runs before builder.build() so the engine knows these types.
     */
    private void registerCells(TangramBuilder.InnerBuilder b) {
        b.registerCell("shop_header", ShopHeaderCell.class);
        b.registerCell("slider_item", GoodsBannerCell.class);
        b.registerCard("slider", BannerCard.class);
        b.registerCell("oneimg", SimpleImgCell.class);
        b.registerCell("goods_area_title", TitleCell.class);
        b.registerCell("goods_grid_item", GoodsCount2ItemCell.class);
        b.registerCell("coupon", RecyclerCell.class);
    }

    /**
     * Builds cellData from the shop data and widgets. If any widget has type "goods", the array is
     * rendered right away. Otherwise rendering waits for loadGoodsList to append a goods section.
     * For example, an empty widget list finds no "goods" entry and takes the loadGoodsList path. A
     * null list, or a widget whose type is null, throws here.
     */
    private void bindWidgets(Shopdata shopdata, List<Widgets> widgets) {
        cellData = TemplateJsonBuilder.buildShopPage(shopdata, widgets);

        boolean hasGoodsWidget = false;
        // Stops at the first "goods" widget, since one is enough to choose the branch.
        for (Widgets w : widgets) {
            if (w.getWidgets_type().equals("goods")) {
                hasGoodsWidget = true;
                break;
            }
        }

        if (hasGoodsWidget) {
            // A null or empty array is not passed to the engine.
            if (cellData != null && cellData.length() > 0) {
                tangramEngine.setData(cellData);
            }
        } else {
            // In this branch the page stays empty until the goods search returns.
            loadGoodsList();
        }
    }


    /**
     * The drawer and the dimming overlay are always shown and hidden together, and tapping the
     * overlay closes both.
     */
    public void showCategory() {
        layCategory.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
    }

    public void hideCategory() {
        layCategory.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
    }


    /**
     * The order matters. ButterKnife must bind before initListeners touches views, and inject must
     * set shopId before loadShopData sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_goods_shop);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initListeners();
        loadShopData();
    }

    /**
     * The engine is unbound from the RecyclerView and destroyed before the superclass teardown;
     * the null check covers an engine that was never built.
     */
    @Override
    protected void onDestroy() {
        if (tangramEngine != null) {
            tangramEngine.unbindView();
            tangramEngine.destroy();
        }
        super.onDestroy();
    }

    /**
     * Chat needs two login states. If the account is logged out, only the login screen opens and
     * chat does not start. If only UserModuleFacade reports no session, the request goes through
     * loginAndOpenChat first.
     */
    private void openChat(String uid, String name, int id) {
        if (AccountManager.instance.isLoggedIn()) {
            if (UserModuleFacade.getInstance().isLoggedIn()) {
                UserModuleFacade.getInstance().startCommand(this, uid, name, id);
            } else {
                loginAndOpenChat(uid, name, id);
            }

        } else {
            AccountManager.instance.login(this);
        }
    }

    /**
     * Inserts a "whole shop" entry with cat_id -1 at position 0, the same id the search box sends,
     * and then hands the list to the adapter. The list is changed in place, so it must be non-null
     * and modifiable.
     */
    private void addAllCategory(List<Shopcat> shopcats) {
        Shopcat allCat = new Shopcat();
        allCat.setShop_id(shopId);
        allCat.setCat_id(-1);
        allCat.setCat_name("");
        shopcats.add(0, allCat);

        categoryAdapter.setShopcats(shopcats);
    }

    /**
     * Chains three calls. cancelItem gets the account token; its onFailure string goes to
     * reportItem; that call's onFailure string goes to removeItem, and then chat starts. Neither
     * onComplete path opens the chat.
     */
    private void loginAndOpenChat(String uid, String name, int id) {
        UserModuleFacade.getInstance().cancelItem(AccountManager.instance.getAccessToken(), new ResultCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String token) {
                UserModuleFacade.getInstance().reportItem(token, new ResultCallback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.show(GoodsShopActivity.this, "");

                    }

                    @Override
                    public void onFailure(String msg) {
                        UserModuleFacade.getInstance().removeItem(msg);
                        UserModuleFacade.getInstance().startCommand(GoodsShopActivity.this, uid, name, id);

                    }
                });
            }
        });

    }

    /**
     * Null until the shop detail arrives; click handlers check it before sending analytics that
     * need the shop name.
     */
    Shopdata shopData;

    /**
     * Starts the detail request and the favourite status check independently; neither waits for
     * the other.
     */
    private void loadShopData() {
        String token = AccountManager.instance.getAccessToken();
        ActiveHttpService.getInstance().getShopDetail(String.valueOf(shopId), token)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                // The response object is cast to ShopDetail.
                onShopDetailLoaded((ShopDetail) o);
            }

            // Stores shopData first, then builds the page, then fills the category list; a null
            // detail leaves the page untouched.
            public void onShopDetailLoaded(ShopDetail detail) {
                if (detail != null) {
                    shopData = detail.getShopdata();
                    bindWidgets(detail.getShopdata(), detail.getWidgets());
                    addAllCategory(detail.getShopcat());
                }
            }
        });

        // onResult shows the reported favourite state, while onDone resets the icon and label to
        // not favoured.
        UserModuleFacade.getInstance().checkStatus(shopId, new CompletionCallback<Boolean>() {
            @Override
            public void onResult(Boolean star) {
                isFavored = star;
                tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isFavored ? R.drawable.ic_shop_yishoucang : R.drawable.ic_shop_shoucang), null, null);
                tvFavor.setText(isFavored ? "" : "");
            }

            @Override
            public void onDone() {
                isFavored = false;
                tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isFavored ? R.drawable.ic_shop_yishoucang : R.drawable.ic_shop_shoucang), null, null);
                tvFavor.setText(isFavored ? "" : "");
            }
        });

    }

    /**
     * Must run after ButterKnife.bind. It also builds the Tangram engine and the category adapter,
     * which the later network callbacks rely on.
     */
    private void initListeners() {

        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that ClickUtils treats as repeated.
                if (!ClickUtils.isRepeatedClick()) {
                    hideCategory();
                    TraceUtil.trackView(v);
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                // dy is negative when scrolling up, so the offset falls back towards 0.
                scrollOffset += dy;

                // Maps the first 50 dp of scrolling onto 0..1. For example, if 50 dp is 150 px, an
                // offset of 75 px gives 0.5, and anything past 150 px clamps to 1.
                float alpha = scrollOffset * 1.0f / DensityUtils.dpToPx(50.0f);
                if (alpha > 1) alpha = 1;
                if (alpha < 0) alpha = 0;

                // Skips redundant updates, so once the offset passes 50 dp, further scrolling does
                // not repaint the toolbar.
                if (lastAlpha != alpha) {
                    updateToolbarAlpha(alpha);
                    lastAlpha = alpha;
                }

            }
        });

        // Binds the engine to recyclerView before the detail request is sent.
        initTangram();

        categoryAdapter = new ShopCatAdapter(this);
        lvCategory.setAdapter(categoryAdapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the whole-shop entry that addAllCategory prepends.
                Shopcat shopcat = categoryAdapter.getShopcat(position);
                hideCategory();

                if (shopData != null) {
                    GoodsBiTracker.trackShopCategoryClick(String.valueOf(shopId), shopData.getShop_name(), String.valueOf(shopcat.getCat_id()), shopcat.getCat_name());
                }
                // Opens the category screen with the entry's own shop id, category id and name.
                GoodsShopCategoryActivity.start(GoodsShopActivity.this, shopcat.getShop_id(), shopcat.getCat_id(), shopcat.getCat_name());
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    if (shopData != null) {
                        GoodsBiTracker.trackShopCancelCatClick(String.valueOf(shopId), shopData.getShop_name());
                    }
                    hideCategory();
                    TraceUtil.trackView(v);
                }
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    // Category -1 with an empty name is the same whole-shop choice as the drawer's
                    // first entry.
                    GoodsShopCategoryActivity.start(GoodsShopActivity.this, shopId, -1, "");
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    /**
     * Builds the engine from the registered cells and the shop click support, turns auto load-more
     * off so content changes only through setData, and attaches it to the list.
     */
    private void initTangram() {

        // Turns on Tangram's logging.
        TangramBuilder.switchLog(true);

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);

        // 注册卡片解析支持
        registerCells(builder);

        // 获得Tangram引擎
        tangramEngine = builder.build();

        // 添加卡片点击事件处理器
        tangramEngine.addSimpleClickSupport(createClickSupport());
        // 关闭自动加载更多功能
        tangramEngine.enableAutoLoadMore(false);
        // 绑定视图
        tangramEngine.bindView(recyclerView);

        // Sets the layout manager's fixed-layout offsets to left 0, top 40, right 0, bottom 0.
        tangramEngine.getLayoutManager().setFixOffset(0, 40, 0, 0);

    }


    /**
     * The returned ShopHomeClickSupport receives clicks on the rendered cells.
     */
    private SimpleClickSupport createClickSupport() {
        SimpleClickSupport scs = new ShopHomeClickSupport();
        return scs;
    }


    /**
     * Searches goods by shopId alone, then appends a goods title card and a waterfall card to
     * cellData. It is called only from bindWidgets after cellData is assigned, so the array exists
     * when the response arrives.
     */
    private void loadGoodsList() {

        GoodsSearchParams request = new GoodsSearchParams();
        request.shopId = shopId;
        ActiveHttpService.getInstance().searchGoods(request)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                onGoodsListLoaded((GoodsList) o);
            }

            public void onGoodsListLoaded(GoodsList list) {
                JSONObject head = com.jaltabex.goods.customtemplate.json.TemplateJsonBuilder.buildGoodsAreaTitle("");
                cellData.put(head);
                JSONObject goodsList = TemplateJsonBuilder.buildGoodsWaterfall(list);
                cellData.put(goodsList);
                // After the two appends the array holds at least two entries, so the page is
                // rendered here.
                if (cellData != null && cellData.length() > 0) {
                    tangramEngine.setData(cellData);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on these five views here through debounced listeners, and the
     * branch is chosen by view id.
     */
    @OnClick({R.id.backImageView, R.id.searchEditText, R.id.tv_cs, R.id.tv_favor, R.id.tv_category})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.searchEditText) {
            GoodsRouteUtils.openSearch();
        } else if (id == R.id.tv_cs) {
            // Chat opens only when the "im_switch" preference is true (false when unset) and the
            // shop detail has loaded; otherwise openLink is used with the shop id.
            boolean isIm = new PreferenceStore(GoodsShopActivity.this).getBoolean("im_switch", false);

            if (isIm && shopData != null) {
                openChat("" + shopId, shopData.getShop_name(), shopId);
            } else {
                UserModuleFacade.getInstance().openLink(GoodsShopActivity.this, String.valueOf(shopId));
            }
            if (shopData != null) {
                GoodsBiTracker.trackShopImClick(String.valueOf(shopId), shopData.getShop_name());
            }
        } else if (id == R.id.tv_favor) {
            // A tap while favoured calls saveItem and is reported as "0"; otherwise loadItem is
            // called and reported as "1". The icon and isFavored change only in onFailure, which
            // sets the opposite state; onComplete only shows a toast.
            if (isFavored) {
                if (shopData != null) {
                    GoodsBiTracker.trackShopFavorClick(String.valueOf(shopId), shopData.getShop_name(), "0");
                }
                UserModuleFacade.getInstance().saveItem(String.valueOf(shopId), new ResultCallback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.show(GoodsShopActivity.this, "");
                    }

                    @Override
                    public void onFailure(String msg) {
                        tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_shop_shoucang), null, null);
                        tvFavor.setText("");
                        isFavored = false;
                        ToastHelper.show(GoodsShopActivity.this, "");
                    }
                });

            } else {
                if (shopData != null) {
                    GoodsBiTracker.trackShopFavorClick(String.valueOf(shopId), shopData.getShop_name(), "1");
                }
                UserModuleFacade.getInstance().loadItem(String.valueOf(shopId), new ResultCallback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.show(GoodsShopActivity.this, "");
                    }

                    @Override
                    public void onFailure(String msg) {
                        tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_shop_yishoucang), null, null);
                        tvFavor.setText("");
                        isFavored = true;
                        ToastHelper.show(GoodsShopActivity.this, "");
                    }
                });

            }

        } else if (id == R.id.tv_category) {
            if (shopData != null) {
                GoodsBiTracker.trackShopCatClick(String.valueOf(shopId), shopData.getShop_name());
            }
            // The drawer opens even before the detail has loaded; only the analytics call waits
            // for shopData.
            showCategory();
        }
    }
}
