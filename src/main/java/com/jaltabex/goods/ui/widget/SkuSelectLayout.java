/*
 * Shows a panel where a shopper picks spec values for one goods item, works out the matching SKU,
 * sets a purchase quantity, and then adds the item to the cart or buys it now. setGoodsData needs
 * to run before the panel is shown or a purchase starts, because most paths read goodsDetail. Spec
 * picks from SpecAdapter go into selectedSpecs. updateSelectedSku turns those picks into skuId and
 * selectedSku and reports them to OnSkuSelectListener. handlePurchase checks login and then routes
 * to addToCart or buyNow. Each of these either opens the panel so specs can be chosen, or calls
 * ChartModuleFacade.queryOrders with skuId and quantity. The panel's confirm button goes back into
 * the same two methods, using the stored isAddToCart flag.
 */
package com.jaltabex.goods.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.GoodsDetail.SpecSku;
import com.jaltabex.goods.http.model.GoodsDetail.Spec_values;
import com.jaltabex.goods.http.model.GoodsDetail.Specs;
import com.jaltabex.goods.ui.activity.GoodsSkuPhotoActivity;
import com.jaltabex.goods.ui.adapter.SpecAdapter;
import com.jaltabex.store_base.inter.ValueCallback;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_base.routedic.ChartRouteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds all selection state for one goods item: chosen specs, resolved SKU, quantity and BI
 * context. The listeners and callbacks below both read and change this state.
 */
public class SkuSelectLayout extends RelativeLayout {

    public OnSkuSelectListener skuSelectListener;
    /**
     * Set only in setGoodsData, and only when the item has spec data; otherwise it stays true.
     * addToCart and buyNow stop early when it is false.
     */
    private boolean inStock = true;  // 是否有库存，true表示有库存
    private String promotionId;     // 活动id
    private String cid;             //频道id
    private String requestId;       // 请求ID
    private String keyword;         // 搜索关键词
    private OrderResultCallback orderResultCallback;  // 下单结果回调函数
    private String currentImage;    // 当前商品的图片，用于大图浏览
    /**
     * Kept as a string. Null or empty means no upper limit. Otherwise the plus handler parses it
     * with Integer.parseInt on every click, so non-numeric text throws NumberFormatException.
     */
    private String minQuantity;    // 限购最小数
    /**
     * Same rules as maxQuantity, but read by the minus handler.
     */
    private String maxQuantity;    // 限购最大数
    /**
     * Starts at 1 and is mirrored into chooseNumberEditText. Only the plus and minus handlers
     * change it, and it is sent to queryOrders unchanged.
     */
    private int quantity = 1;                       // 购买数量
    /**
     * Keyed by spec id. The TreeMap iterates in ascending spec id, so the SKU key and the
     * displayed name always follow the same order. Picking a second value for the same spec
     * replaces the first.
     */
    private SortedMap<Integer, SpecSelection> selectedSpecs = new TreeMap<>(); // 选中的规格，规格和sku是强相关的。
    /**
     * 0 means no SKU is resolved. addToCart and buyNow treat 0 as "specs still need choosing" and
     * show the panel or a toast instead of ordering.
     */
    private int    skuId              = 0;      // 根据选中的规格计算出商品的skuId
    /**
     * Null both when the default SKU id is used and when the chosen combination matches no
     * SpecSku.
     */
    private SpecSku  selectedSku  = null;    // 选中的 SpecSku 对象
    private GoodsDetails goodsDetail;      // 商品详情bean
    /**
     * Maps each spec name to the value last picked for it and is passed to trackBuyClick.
     * onSpecCleared does not remove entries.
     */
    private Map<String, String> specValueMap = new HashMap<String, String>();   //用于埋点
    /**
     * Set by handlePurchase and showSkuPanel. The confirm button reads it to choose between
     * addToCart and buyNow.
     */
    public boolean isAddToCart = false;    //  是否是加入购物车按钮点击触发的弹窗


    /**
     * 选择商品的弹框布局
     */
    @BindView(R.id.chooseRelativeLayout)
    RelativeLayout chooseRelativeLayout;
    @BindView(R.id.nightTextView)
    View nightTextView;
    @BindView(R.id.chooseGoodsImageView)
    SimpleDraweeView chooseGoodsImageView;
    @BindView(R.id.chooseNameTextView)
    AppCompatTextView chooseNameTextView;
    @BindView(R.id.chooseMoneyTextView)
    AppCompatTextView chooseMoneyTextView;
    @BindView(R.id.chooseValueRecyclerView)
    RecyclerView chooseValueRecyclerView;
    @BindView(R.id.chooseSubTextView)
    AppCompatTextView chooseSubTextView;
    @BindView(R.id.chooseNumberEditText)
    AppCompatEditText chooseNumberEditText;
    @BindView(R.id.chooseAddTextView)
    AppCompatTextView chooseAddTextView;
    @BindView(R.id.tv_ok_buy)
    TextView tvOkBuy;
    @BindView(R.id.iv_close_choose_lay)
    ImageView ivCloseChooseLay;
    @BindView(R.id.chooseLineOneView)
    View chooseLineOneView; // 底部线段
    /**
     * Used for the quantity toasts and to launch the photo viewer. It stays null until setActivity
     * is called.
     */
    Activity activity;

    /**
     * Each of the three constructors calls init, so the layout is inflated and the listeners are
     * attached however the view is created.
     */
    public SkuSelectLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SkuSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkuSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 展示选择商品规格框
     */
    private void showSkuPanel(boolean isAddToCart){
        // Stores the flag so that the confirm button inside the panel later repeats the same
        // action (cart or buy).
        this.isAddToCart = isAddToCart;
        chooseRelativeLayout.setVisibility(VISIBLE);

        GoodsBiTracker.trackSpecClick(String.valueOf(goodsDetail.getItem().getItem_id()),
                "", "", promotionId, cid, requestId, keyword);

        /* 埋点：拼接全部规格 start */
        StringBuilder builder = new StringBuilder();
        // Builds a BI string of every spec and its values. For example, Color with Red and Blue
        // plus Size with M gives "{Color:[Red,Blue],Size:[M]}": each delete removes the comma
        // added after the last value or group.
        List<Specs> specs = goodsDetail.getItem().getSpec().getSpecs();
        builder.append("{");
        for (Specs specs1 : specs){
            builder.append(specs1.getSpec_name()).append(":");
            builder.append("[");
            for(Spec_values spec_values : specs1.getSpec_values()){
                builder.append(spec_values.getSpec_value()).append(",");
            }
            builder.delete(builder.length() - 1,builder.length());
            builder.append("]");
            builder.append(",");
        }
        builder.delete(builder.length() -1, builder.length());
        builder.append("}");
        String specFormat = builder.toString();  // 规格参数
        /* 埋点 end */
        // 商品规格详情埋点
        BiReporter.reportDetailSpec(this.hashCode(),String.valueOf(goodsDetail.getItem().getItem_id()),
                promotionId, cid, specFormat, requestId, keyword);
    }

    /**
     * 点击事件监听
     */
    private void bindListeners() {
        // Every handler below is wrapped in ClickUtils.isRepeatedClick, so a tap that repeats too
        // fast is ignored. A tap on this view closes the panel.
        nightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isRepeatedClick()){
                    dismissPanel();
                    TraceUtil.trackView(v);
                }
            }
        });

        // Opens GoodsSkuPhotoActivity on a one-item list holding currentImage, at index 0. This
        // needs setActivity to have been called.
        chooseGoodsImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isRepeatedClick()){
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(currentImage);
                    GoodsSkuPhotoActivity.start(activity, 0, urls, v);
                    GoodsBiTracker.trackSkuPicClick(currentImage, AccountManager.instance.getUserId()); // SKU图片大图浏览
                    TraceUtil.trackView(v);
                }
            }
        });

        // Checks the per-person limit first, then stock. Example: with max "3" and quantity 3,
        // quantity stays 3, a limit toast is shown, the plus button is disabled, and the stock
        // check is skipped.
        chooseAddTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isRepeatedClick()){
                    // 埋点
                    if (TextUtils.isEmpty(promotionId)) {
                        GoodsBiTracker.trackOtherAddClick(String.valueOf(skuId));
                    } else {
                        GoodsBiTracker.trackOtherAddPromoClick(String.valueOf(skuId), promotionId);
                    }

                    // Below the maximum, the plus button is re-enabled before the stock check.
                    if (!TextUtils.isEmpty(maxQuantity)) {
                        int max = Integer.parseInt(maxQuantity);
                        if (quantity >= max) {
                            quantity = max;
                            ToastHelper.show(activity, "每人最高限购：" + quantity + "");
                            chooseAddTextView.setEnabled(false);
                            chooseNumberEditText.setText("" + quantity);
                            TraceUtil.trackView(v);
                            return;
                        } else {
                            chooseAddTextView.setEnabled(true);
                        }
                    }

                    // Stock is taken from the item-level store, not from selectedSku. Example:
                    // store 5 and quantity 2 gives quantity 3 and re-enables minus. Quantity 5 is
                    // clamped to 5 and plus is disabled.
                    int store = goodsDetail.getItem().getStore();
                    if (quantity >= store) {
                        quantity = store;
                        ToastHelper.show(activity, "");
                        chooseNumberEditText.setText("" + quantity);
                        chooseAddTextView.setEnabled(false);
                        TraceUtil.trackView(v);
                    } else {
                        chooseSubTextView.setEnabled(true);
                        quantity++;
                        chooseNumberEditText.setText("" + quantity);
                        TraceUtil.trackView(v);
                    }
                }
            }
        });

        // The quantity field cannot be typed into, so it only changes through the plus and minus
        // buttons.
        chooseNumberEditText.setEnabled(false);

        // At quantity 1 the handler only shows a toast and disables minus. Above 1 it re-enables
        // both buttons, then applies the minimum check before decrementing.
        chooseSubTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isRepeatedClick()){
                    // 埋点
                    if (TextUtils.isEmpty(promotionId)) {
                        GoodsBiTracker.trackOtherMinusClick(String.valueOf(skuId));
                    } else {
                        GoodsBiTracker.trackOtherMinusPromoClick(String.valueOf(skuId), promotionId);
                    }

                    if (quantity == 1) {
                        ToastHelper.show(activity, "该宝贝不能减少了哟~");
                        chooseSubTextView.setEnabled(false);
                        TraceUtil.trackView(v);
                    } else {
                        chooseSubTextView.setEnabled(true);
                        chooseAddTextView.setEnabled(true);
                        // The minimum is compared with the quantity before the decrement. A
                        // quantity already below the minimum is raised to it and the handler
                        // returns without decrementing.
                        if (!TextUtils.isEmpty(minQuantity)) {
                            int min = Integer.parseInt(minQuantity);
                            if (quantity < min) {
                                quantity = min;
                                ToastHelper.show(activity, "最低要购买：" +quantity + "");
                                chooseSubTextView.setEnabled(false);
                                chooseNumberEditText.setText("" + quantity);
                                TraceUtil.trackView(v);
                                return;
                            } else {
                                chooseSubTextView.setEnabled(true);
                            }
                        }
                        quantity--;
                        chooseNumberEditText.setText("" + quantity);
                        TraceUtil.trackView(v);
                    }
                }
            }
        });

        // Hides the panel directly, with the same effect as dismissPanel.
        ivCloseChooseLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isRepeatedClick()){
                    chooseRelativeLayout.setVisibility(GONE);
                    TraceUtil.trackView(v);
                }
            }
        });

        // Goes back into the same method that opened the panel. By now specs may have been chosen,
        // so skuId can be non-zero and the order can proceed.
        tvOkBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isRepeatedClick()){
                    if(isAddToCart){
                        addToCart();
                    }else {
                        buyNow();
                    }
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    /**
     * 规格发生变化时调用，更新sku
     */
    private void updateSelectedSku() {
        // A non-zero default SKU id takes priority over any spec selection. selectedSku stays
        // null, so the confirm button stays enabled whatever is picked.
        if (goodsDetail.getItem().getDefault_sku_id() != 0) {
            skuId = goodsDetail.getItem().getDefault_sku_id();
            selectedSku = null;
        } else if (goodsDetail.getItem().getSpec() != null && goodsDetail.getItem().getSpec().getSpecs() != null) {
            // Until one value is chosen for every spec group, no SKU is resolved.
            if (selectedSpecs.size() < goodsDetail.getItem().getSpec().getSpecs().size()) {
                skuId = 0;
                selectedSku = null;
            } else {
                // Joins the chosen value ids with "_" in ascending spec id order. Example: spec 1
                // with value id 11 and spec 2 with value id 25 give "11_25", which is compared
                // with each SpecSku key. A match needs the keys to use the same order and
                // separator.
                Iterator<Integer> iterator = selectedSpecs.keySet().iterator();
                StringBuffer sb = new StringBuffer();
                sb.append(selectedSpecs.get(iterator.next()).specValue.getSpec_value_id());
                while (iterator.hasNext()) {
                    sb.append("_").append(selectedSpecs.get(iterator.next()).specValue.getSpec_value_id());
                }
                // A combination that matches no SKU leaves none selected.
                skuId = 0;
                selectedSku = null;
                // The loop does not break, so if several keys were equal the last SpecSku would
                // win. When none match, skuId and selectedSku stay at the reset values above.
                for (SpecSku sku : goodsDetail.getItem().getSpec().getSpecSku()) {
                    if (sku.getKey().equals(sb.toString())) {
                        selectedSku = sku;
                        skuId = sku.getSku_id();
                    }
                }
            }
        } else {
            skuId = 0;
            selectedSku = null;
        }

        // The confirm button is disabled only when a resolved SKU has store 0. Every other case
        // enables it.
        if (selectedSku != null) {
            if (selectedSku.getStore() == 0) {
                tvOkBuy.setEnabled(false);
                tvOkBuy.setText("");
            } else {
                tvOkBuy.setEnabled(true);
                tvOkBuy.setText("");
            }
        } else {
            tvOkBuy.setEnabled(true);
            tvOkBuy.setText("");
        }
        // The listener hears about every recompute, including skuId 0 with a null SKU, so it can
        // clear its own display.
        if (skuSelectListener != null) {
            skuSelectListener.onSkuChanged(skuId, selectedSku);
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Only an item whose approve status is exactly "onsale" can be added. Anything else,
        // including a missing detail, shows the off-shelf toast.
        if (goodsDetail == null || goodsDetail.getItem() == null ||
                !"onsale".equals(goodsDetail.getItem().getApprove_status())) {
            ToastHelper.show(getContext(), "商品已下架！");
            return;
        }

        // inStock reflects item-level store as set in setGoodsData.
        if (!inStock) {    // 没有库存
            ToastHelper.show(getContext(), "");
            return;
        }
        // 判断是否需要选择规格
        if (chooseRelativeLayout.getVisibility() == GONE && goodsDetail.getItem().getDefault_sku_id() == 0) {
            showSkuPanel(isAddToCart);
            //  加入购物车点击
            GoodsBiTracker.trackAddCartClick(String.valueOf(goodsDetail.getItem().getItem_id()),
                    cid, promotionId, "", null, requestId, keyword);
        } else if (skuId == 0) {
            if (chooseRelativeLayout.getVisibility() == GONE) {
                showSkuPanel(isAddToCart);
            } else {
                ToastHelper.show(getContext(), "");
            }
        } else {
            // The false third argument is what separates a cart add from buyNow's true.
            // onStringValue is the success path and onIntValue is the failure path. Either way the
            // panel is hidden afterwards.
            ChartModuleFacade.getInstance().queryOrders(skuId, quantity, false, new ValueCallback() {
                @Override
                public void onStringValue(String string) {
                    ToastHelper.show(getContext(), "添加购物车成功！");
                    GoodsBiTracker.trackAddCartClick(String.valueOf(goodsDetail.getItem().getItem_id()),
                            cid, promotionId, "", null, requestId, keyword);
                    hidePanel();
                }

                @Override
                public void onIntValue(int result) {
                    // For result 10000 the confirm button is disabled and 10000 is passed on to
                    // orderResultCallback. Other codes only show a toast.
                    if (result == 10000) {  // 商品已售罄
                        ToastHelper.show(getContext(), "来晚一步，商品卖完了~");
                        tvOkBuy.setEnabled(false);
                        tvOkBuy.setText("");
                        if (orderResultCallback != null) {
                            orderResultCallback.onPurchaseResult(10000);
                        }
                    } else {
                        ToastHelper.show(getContext(), "");
                    }
                    hidePanel();
                }
            });
        }
    }
    
    /**
     * 隐藏选择框
     */
    private void hidePanel() {
        chooseRelativeLayout.setVisibility(GONE);
    }

    /**
     * 立即购买
     */
    private void buyNow() {
        if (goodsDetail == null || goodsDetail.getItem() == null ||
                !"onsale".equals(goodsDetail.getItem().getApprove_status())) {
            ToastHelper.show(getContext(), "商品已下架！");
            return;
        }

        if (!inStock) {    // 没有库存
            ToastHelper.show(getContext(), "");
            return;
        }

        // Uses the same gating as addToCart, minus the BI tracking when the panel opens.
        if (chooseRelativeLayout.getVisibility() == GONE && goodsDetail.getItem().getDefault_sku_id() == 0) {
            showSkuPanel(isAddToCart);
        } else if (skuId == 0) {
            if (chooseRelativeLayout.getVisibility() == GONE) {
                showSkuPanel(isAddToCart);
            } else {
                ToastHelper.show(getContext(), "");
            }
        } else {    // 立即购买点击
            // Tracking and hiding the panel happen before the request is sent, so both happen even
            // if the order request fails. specValueMap supplies the chosen values.
            GoodsBiTracker.trackBuyClick(String.valueOf(goodsDetail.getItem().getItem_id()),
                    specValueMap, promotionId, cid);
            hidePanel();
            // On success, openGoodsOrder moves to the order page. On an int result, 10000 disables
            // confirm and notifies orderResultCallback.
            ChartModuleFacade.getInstance().queryOrders(skuId, quantity, true, new ValueCallback() {

                @Override
                public void onStringValue(String string) {
                    ChartRouteUtils.openGoodsOrder(true);
                    hidePanel();
                }

                @Override
                public void onIntValue(int result) {
                    if (result == 10000) {  // 商品已售罄
                        ToastHelper.show(getContext(), "来晚一步，商品卖完了~");
                        tvOkBuy.setEnabled(false);
                        tvOkBuy.setText("");
                        if (orderResultCallback != null) {
                            orderResultCallback.onPurchaseResult(10000); // 调用购买回调
                        }
                    }
                    hidePanel();
                }
            });
        }
    }

    
    /* 初始化方法 */
    public void init() {
        // Inflates the panel layout into this view and binds the @BindView fields. This must come
        // first, because bindListeners attaches to those bound views.
        ButterKnife.bind(this, inflate(getContext(), R.layout.goods_layout_sku_select, this));
        chooseNumberEditText.setEnabled(false); // 禁止键入字符
        // 初始文本框默认数量设置为1
        chooseNumberEditText.setText(quantity+"");

        bindListeners(); // 各种view的监听事件
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 购买按钮被点击时调用该函数
     */
    public void handlePurchase(Activity activity, boolean isAddToCart) {
        // Without login, this starts the login flow and returns. Nothing retries afterwards, so
        // the user has to tap again.
        if(!AccountManager.instance.isLoggedIn()) {  // 判断是否登陆
            AccountManager.instance.login(activity);
            return;
        }

        // Stored so that the panel's confirm button later repeats the same action.
        this.isAddToCart = isAddToCart;
        if (isAddToCart) {
            addToCart(); // 加入购物车
        } else {
            buyNow();
        }

    }

    /**
     * 为弹窗中的商品信息设置数据
     */
    public void setGoodsData(final GoodsDetails goodsDetail, BIExtData ext) {
        // ext must be non-null. Its BI fields go with every tracking call made from this view.
        this.goodsDetail = goodsDetail;
        this.promotionId = ext.getPromotionId();
        this.cid = ext.getCid();
        this.requestId = ext.getRequestId();        // 设置好BI字段
        this.keyword = ext.getKeyword();

        // skuId is only written when a default SKU exists. updateSelectedSku overwrites it once
        // specs change.
        if (goodsDetail.getItem().getDefault_sku_id() != 0) {
            skuId = goodsDetail.getItem().getDefault_sku_id();
        }
        // 规格列表渲染以及选择处理
        if (goodsDetail.getItem().getSpec() != null) {
            List<Specs> specs = goodsDetail.getItem().getSpec().getSpecs();

            // A new adapter and listener are built on every call. Its callbacks keep
            // selectedSpecs, skuId, the name, the price and the image in step with the rows the
            // user taps.
            SpecAdapter adapter = new SpecAdapter(getContext(), specs);
            // 设置规格监听器
            adapter.setListener(new SpecAdapter.OnSpecSelectListener() {
                @Override
                public void onSpecSelected(int position, int specId, String specName, Spec_values specValue) {
                    // Replaces any earlier value for this spec, then recomputes the SKU before the
                    // name and price below read it.
                    selectedSpecs.put(specId, new SpecSelection(position, specId, specName, specValue));
                    updateSelectedSku();

                    // 选择不同的值，显示图片
                    if(!StringUtils.isEmpty(specValue.getSpec_image())){
                        SkuSelectLayout.this.currentImage = specValue.getSpec_image();
                        ImageLoader.loadImageFromUrl(chooseGoodsImageView, specValue.getSpec_image());
                    }
                        
                    // Shows the chosen values joined by spaces in spec id order, for example "Red
                    // M", in the top-level text color.
                    if (selectedSpecs.size() > 0) {
                        Iterator<Integer> iterator = selectedSpecs.keySet().iterator();
                        StringBuffer sb = new StringBuffer();
                        sb.append(selectedSpecs.get(iterator.next()).specValue.getSpec_value());
                        while (iterator.hasNext()) {
                            sb.append(" ").append(selectedSpecs.get(iterator.next()).specValue.getSpec_value());
                        }
                        chooseNameTextView.setText("" + sb.toString());
                        chooseNameTextView.setTextColor(getResources().getColor(R.color.color_top_level_tilte));
                    }

                    // Shows the resolved SKU's price. Without a resolved SKU it falls back to the
                    // item price.
                    if (selectedSku != null) {
                        chooseMoneyTextView.setText("" + StringUtils.formatPrice(selectedSku.getPrice()));
                    } else {
                        chooseMoneyTextView.setText("" + StringUtils.formatPrice(goodsDetail.getItem().getPrice()));
                    }

                    /******** 用于埋点   start ************/
                    specValueMap.put(specName, specValue.getSpec_value());
                    /******** 用于埋点   end ************/
                    GoodsBiTracker.trackSpecClick(String.valueOf(SkuSelectLayout.this.goodsDetail.getItem().getItem_id()),
                            specName, specValue.getSpec_value(), promotionId, cid, requestId, keyword);
                }

                @Override
                public void onSpecCleared(int position, int specId) {
                    // Drops this spec's choice, so updateSelectedSku resolves no SKU unless a
                    // default SKU id exists.
                    selectedSpecs.remove(specId);
                    updateSelectedSku();

                    if (selectedSpecs.size() > 0) {
                        Iterator<Integer> iterator = selectedSpecs.keySet().iterator();
                        StringBuffer sb = new StringBuffer();
                        sb.append(selectedSpecs.get(iterator.next()).specValue.getSpec_value());
                        while (iterator.hasNext()) {
                            sb.append(" ").append(selectedSpecs.get(iterator.next()).specValue.getSpec_value());
                        }
                        chooseNameTextView.setText("" + sb.toString());
                        chooseNameTextView.setTextColor(getResources().getColor(R.color.color_top_level_tilte));
                    } else { // 没有选择，下面展示规格类型
                        StringBuffer sb = new StringBuffer();
                        for (Specs specs1 : goodsDetail.getItem().getSpec().getSpecs()) {
                            sb.append(specs1.getSpec_name()).append(" ");
                        }
                        chooseNameTextView.setText("" + sb.toString());
                        chooseNameTextView.setTextColor(getResources().getColor(R.color.color_third_level_tilte));
                    }
                    chooseMoneyTextView.setText("" + goodsDetail.getItem().getPrice());
                }
            });
            chooseValueRecyclerView.setAdapter(adapter);
            chooseValueRecyclerView.setFocusableInTouchMode(false);
            chooseValueRecyclerView.requestFocus();

            // Only evaluated when spec data exists.
            inStock = goodsDetail.getItem().getStore() != 0;

            chooseValueRecyclerView.setHasFixedSize(true);
            chooseValueRecyclerView.setItemAnimator(null);
            // Nested scrolling is off so the list scrolls with its parent instead of on its own.
            chooseValueRecyclerView.setNestedScrollingEnabled(false);
            chooseValueRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            chooseValueRecyclerView.setVisibility(VISIBLE);
        } else {
            chooseValueRecyclerView.setVisibility(GONE);
        }

        // Resets the photo viewer's image to the item's default picture each time data is set.
        currentImage = goodsDetail.getItem().getImage_default_id();
        ImageLoader.loadImageFromUrl(chooseGoodsImageView, goodsDetail.getItem().getImage_default_id());

        // The initial label lists the spec names followed by spaces, for example "Color Size ", in
        // the third-level color, as a prompt to choose.
        if (goodsDetail.getItem().getSpec() != null) {
            StringBuffer sb = new StringBuffer();
            for (Specs specs : goodsDetail.getItem().getSpec().getSpecs()) {
                sb.append(specs.getSpec_name()).append(" ");
            }
            chooseNameTextView.setText("" + sb.toString());
            chooseNameTextView.setTextColor(getResources().getColor(R.color.color_third_level_tilte));
        }
        chooseMoneyTextView.setText("" + StringUtils.formatPrice(goodsDetail.getItem().getPrice()));
        // Moves the cursor after the quantity text.
        chooseNumberEditText.setSelection(chooseNumberEditText.getText().length()); // 光标移到数量末尾
    }

    /**
     * 判定弹窗是否显示
     */
    public boolean isPanelShowing() {
        // True only while the selection container is VISIBLE. INVISIBLE counts as not showing.
        return chooseRelativeLayout.getVisibility() == VISIBLE;
    }

    /**
     * 隐藏面板
     */
    public void dismissPanel() {
        // Public counterpart of hidePanel, with the same effect. It does not reset selection or
        // quantity.
        chooseRelativeLayout.setVisibility(GONE);
    }

    /**
     * 设置回调函数
     */
    public void setCallback(OrderResultCallback orderResultCallback) {
        // The purchase paths check for null before calling it, so leaving it unset is allowed.
        this.orderResultCallback = orderResultCallback;
    }

    /**
     * 用于订单处理结果回调
     */
    public interface OrderResultCallback {
        /**
         * In this class the purchase paths call it only with 10000.
         */
        void onPurchaseResult(int orderId);
    }

    /**
     * 用于规格处理结果回调
     */
    public interface OnSkuSelectListener{
        /**
         * Called from updateSelectedSku with skuId 0 and a null SpecSku when no SKU is resolved.
         */
        void onSkuChanged(int skuId, SpecSku specSku);
    }

    /**
     * 设置监听
     */
    public void setOnSkuSelectListener(OnSkuSelectListener skuSelectListener) {
        // Optional; updateSelectedSku skips the call when this is null.
        this.skuSelectListener = skuSelectListener;
    }

    /**
     * 选中的规格项
     */
    public static class SpecSelection {
        /**
         * One chosen value per spec. position is the adapter row reported by SpecAdapter, and
         * specValue provides the id used in the SKU key and the text used in the label.
         */
        public int position;
        public int specId;
        public String specName;
        public Spec_values specValue;

        public SpecSelection(int position, int specId, String specName, Spec_values specValue) {
            this.position = position;
            this.specId = specId;
            this.specName = specName;
            this.specValue = specValue;
        }
    }
}
