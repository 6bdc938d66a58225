/*
 * Renders one product row in a Tangram list: image, title, price, struck-through market price,
 * sales count, up to two coupon labels and an out-of-stock look. init inflates the layout, binds
 * the fields with ButterKnife and sets the strike-through once. cellInited sends one item report
 * and registers the cell as click listener. postBindView then calls bindData, which rewrites every
 * view so a reused cell keeps nothing from its previous item. Clicks on the main layout open the
 * product detail, passing promotion data only for "goods_list_item" cells.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import java.util.List;

public class GoodsCount1ItemCell extends FrameLayout implements ITangramViewLifeCycle {

    @BindView(R.id.mainImageView)
    SimpleDraweeView mainImageView;
    @BindView(R.id.nameTextView)
    AppCompatTextView nameTextView;
    @BindView(R.id.saleTextView)
    AppCompatTextView saleTextView;
    @BindView(R.id.moneyTextView)
    AppCompatTextView moneyTextView;
    @BindView(R.id.marketPriceTextView)
    AppCompatTextView marketPriceTextView;
    @BindView(R.id.buynowImageView)
    AppCompatTextView buynowImageView;
    @BindView(R.id.mainRelativeLayout)
    RelativeLayout mainRelativeLayout;
    @BindView(R.id.tv_coupon_1)
    TextView tvCoupon1;
    @BindView(R.id.tv_coupon_2)
    TextView tvCoupon2;
    @BindView(R.id.tv_no_store_mask)
    TextView tvNoStoreMask;
    /**
     * Used only for its hashCode, which is the first argument of the item report.
     */
    private Context context;

    public GoodsCount1ItemCell(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GoodsCount1ItemCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GoodsCount1ItemCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Each branch below sets both the shown and the hidden state, because Tangram reuses these
     * views across items.
     */
    public void bindData(final BaseCell cell) {
        String url = cell.optStringParam("image_default_id");
        ImageLoader.loadMiddleImage(mainImageView, url);
        nameTextView.setText(cell.optStringParam("title"));
        moneyTextView.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.formatPrice(cell.optStringParam("price"))));
        String marketPrice = cell.optStringParam("market_price");
        // An empty market price hides the view rather than leaving a blank struck-through label.
        if (!StringUtils.isEmpty(marketPrice)) {
            marketPriceTextView.setVisibility(View.VISIBLE);
            marketPriceTextView.setText("");
            marketPriceTextView.append(StringUtils.formatPrice(marketPrice));
        } else {
            marketPriceTextView.setVisibility(View.GONE);
        }
        saleTextView.setText("");
        saleTextView.append(String.valueOf(cell.optStringParam("sold_quantity")));
        saleTextView.append("");

        mainRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated clicks are filtered out before any tracking or navigation.
                if (!ClickUtils.isRepeatedClick()) {
                    if (cell.stringType.equals("goods_list_item")) {
                        String promotionId = cell.optStringParam("promotionId");
                        String pos = String.valueOf(cell.pos);
                        String itemId = cell.optStringParam("item_id");
                        String requestId = "";
                        if (cell.hasParam("requestId")) {
                            requestId = cell.optStringParam("requestId");
                        }
                        String strategyId = cell.optStringParam("");
                        // Without a promotion id, the strategy id sent on click becomes an empty
                        // string. cellInited uses 10000 in the same case.
                        if(TextUtils.isEmpty(promotionId)){
                            strategyId="";
                        }
                        GoodsBiTracker.trackLizardPromoClick(itemId, pos, promotionId, strategyId, requestId);
                        // The item id is read as an int for routing but as a string for tracking.
                        GoodsRouteUtils.openDetail(cell.optIntParam("item_id"), cell.optStringParam("image_default_id"), promotionId, strategyId, requestId);
                    } else {
                        GoodsRouteUtils.openDetail(cell.optIntParam("item_id"), cell.optStringParam("image_default_id"), "", "", "");
                    }
                    TraceUtil.trackView(view);
                }
            }
        });
        // Unchecked cast: the param must hold a List of CharSequence, or a ClassCastException
        // follows.
        List<CharSequence> couponList = (List<CharSequence>) cell.optParam("coupon_list");
        if (couponList != null && !couponList.isEmpty()) {
            // One coupon shows only the first label. Two or more show the first two and ignore the
            // rest. INVISIBLE rather than GONE keeps the label space, so rows keep the same
            // height.
            if (couponList.size() == 1) {
                tvCoupon1.setText(couponList.get(0));
                tvCoupon1.setVisibility(View.VISIBLE);
                tvCoupon2.setVisibility(View.INVISIBLE);
            } else {
                tvCoupon1.setText(couponList.get(0));
                tvCoupon2.setText(couponList.get(1));
                tvCoupon1.setVisibility(View.VISIBLE);
                tvCoupon2.setVisibility(View.VISIBLE);
            }
        } else {
            tvCoupon1.setVisibility(View.INVISIBLE);
            tvCoupon2.setVisibility(View.INVISIBLE);
        }
        // A store value of 0 greys the texts, shows the mask and swaps the button background. Any
        // other value restores the normal colors and hides the mask.
        if (cell.optIntParam("store") == 0) {
            tvNoStoreMask.setVisibility(View.VISIBLE);
            nameTextView.setTextColor(getContext().getResources().getColor(R.color.color_third_level_tilte));
            moneyTextView.setTextColor(getContext().getResources().getColor(R.color.color_third_level_tilte));
            marketPriceTextView.setTextColor(getContext().getResources().getColor(R.color.color_third_level_tilte));
            buynowImageView.setBackgroundResource(R.drawable.background_button_disenable);
        } else {
            tvNoStoreMask.setVisibility(View.GONE);
            nameTextView.setTextColor(getContext().getResources().getColor(R.color.color_top_level_tilte));
            moneyTextView.setTextColor(getContext().getResources().getColor(R.color.color_highlight_tilte));
            buynowImageView.setBackgroundResource(R.drawable.background_button_confirm);
        }

    }

    public void init() {
        View view = inflate(getContext(), R.layout.goods_goods_list_count1_item, this);
        ButterKnife.bind(this, view);
        // Done once here, since the flag stays on the paint across binds.
        marketPriceTextView.getPaint().setFlags(marketPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void postBindView(BaseCell cell) {
        LogUtils.debug("Prefetch", "postBindView:" + cell.pos);
        // Data is applied here rather than in cellInited, so it is written again each time the
        // view is bound to a cell.
        bindData(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {

        String promotionId = cell.optStringParam("promotionId");

        String itemId = cell.optStringParam("item_id");
        String strategyId = cell.optStringParam("");

        // Example: an empty promotionId gives strategyId 10000; a non-empty promotionId keeps the
        // value read above.
        if (TextUtils.isEmpty(promotionId)) {
            strategyId = "10000";
        }
        String requestId = "";
        if (cell.hasParam("requestId")) {
            requestId = cell.optStringParam("requestId");
        }
        String bucketId = "";
        BiReporter.reportLizardItem(context.hashCode(), String.valueOf(cell.pos), promotionId, strategyId, itemId, requestId, bucketId);

        // Registers the cell as this view's click listener, separate from the listener bindData
        // sets on mainRelativeLayout.
        setOnClickListener(cell);
        LogUtils.debug("Prefetch", "cellInited:" + cell.pos);
    }
}
