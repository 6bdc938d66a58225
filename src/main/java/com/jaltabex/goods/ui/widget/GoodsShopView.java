/*
 * Shows one shop's header (logo, name and item count) above a horizontal strip of its goods, and
 * opens the shop page on a tap. The constructor inflates the layout, binds the views and runs
 * initViews, which sets up the strip and its adapter. bindShop then fills the header, hands the
 * shop and its BI data to the adapter, sends a shop report and shows or hides the strip.
 * onViewClicked reads the shop and extData stored by bindShop and does nothing before bindShop has
 * run.
 */
package com.jaltabex.goods.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.GoodsDetail.Shop;
import com.jaltabex.goods.ui.adapter.GoodsShopViewItemAdapter;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

public class GoodsShopView extends FrameLayout {

    @BindView(R.id.iv_shop_logo)
    SimpleDraweeView ivShopLogo;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_goto_shop)
    TextView tvGotoShop;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.lay_shop_title)
    RelativeLayout layShopTitle;

    /**
     * Stored by bindShop for onViewClicked; null until then.
     */
    private Shop shop;

    private BIExtData extData;

    private GoodsShopViewItemAdapter itemAdapter;

    public GoodsShopView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsShopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = View.inflate(context, R.layout.goods_view_shop, this);
        // Binding must come before initViews, which uses rvGoods.
        ButterKnife.bind(this, root);
        initViews();
    }

    public void initViews() {
        setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);

        rvGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 8dp on its left, and every item gets 8dp on its right with
                // no vertical offset, so items start 8dp in and sit 8dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dpToPx(8.0F);
                }
                outRect.right = DensityUtils.dpToPx(8.0F);
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        itemAdapter = new GoodsShopViewItemAdapter();
        rvGoods.setAdapter(itemAdapter);

    }

    public void bindShop(Shop shop, BIExtData extData) {
        this.shop = shop;
        this.extData = extData;
        // shop must be non-null, because its fields are read right away.
        ImageLoader.loadImageFromUrl(ivShopLogo, shop.getShop_logo());
        tvGoodsCount.setText("商品数量:" + shop.getItemTotal());
        // A shop report with the item total and extData is sent on every bindShop call.
        BiReporter.reportShopItem(shop.getShop_id(), shop.getShopname(), shop.getItemTotal(), extData);
        tvShopTitle.setText(shop.getShop_name());
        itemAdapter.setShopInfo(shop, extData);
        // Null or empty items hide the strip, and in that case the adapter's item list is not
        // replaced.
        if (shop.getItems() == null || shop.getItems().size() == 0) {
            rvGoods.setVisibility(View.GONE);
        } else {
            rvGoods.setVisibility(View.VISIBLE);
            itemAdapter.setItems(shop.getItems());
        }
    }


    /**
     * The generated binding attaches this handler to the go-to-shop text and the shop title row.
     */
    @OnClick({2131493353, 2131493145})
    public void onViewClicked() {
        // Taps before bindShop has run are ignored.
        if (shop != null) {
            setFocusable(false);
            GoodsRouteUtils.openShop(shop.getShop_id());
            GoodsBiTracker.trackEnterShopClick(shop.getShop_id(), shop.getShopname(), extData);
        }
    }
}
