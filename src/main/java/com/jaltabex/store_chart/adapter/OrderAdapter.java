/*
 * Drives the list on the order page from one flat list of BaseOrderData, where each item's getType
 * picks a shop header (0), a goods row (1) or a shop summary row (2). getView inflates the layout
 * for the type once, keeps a view holder in the view's tag and refills it from the item on every
 * call. editMode turns the goods count text off and the quantity stepper on. Stepper changes and
 * coupon taps go to the OrderEventListener. Buyer message edits go straight to
 * OrderActivity.setShopMemo with the shop id stored as the EditText's tag, so the context must be
 * an OrderActivity.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.http.model.trade.BaseOrderData;
import com.jaltabex.store_chart.http.model.trade.CouponData;
import com.jaltabex.store_chart.http.model.trade.CouponListInfo;
import com.jaltabex.store_chart.http.model.trade.OrderGoods;
import com.jaltabex.store_chart.http.model.trade.OrderOtherData;
import com.jaltabex.store_chart.http.model.trade.OrderShopData;
import com.jaltabex.store_chart.ui.activity.OrderActivity;
import com.jaltabex.store_chart.ui.widget.CartAmountView;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView read whatever the caller's list holds
     * at the time.
     */
    private List<BaseOrderData> items;
    /**
     * May stay null, and every callback checks for null first.
     */
    private OrderEventListener eventListener;
    /**
     * Read only inside getView, so a change shows once rows are drawn again.
     */
    private boolean editMode;

    public OrderAdapter(List<BaseOrderData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stepper and coupon events use this listener; buyer messages bypass it.
     */
    public void setEventListener(OrderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of type values: ListView expects getItemViewType in 0 to 2 and
        // recycles a convertView only among rows of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data item, so each item's class must agree with it: type 0 is
        // cast to OrderShopData, 1 to OrderGoods and 2 to OrderOtherData below.
        return items.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ShopViewHolder shopViewHolder = null;
        GoodsViewHolder goodsViewHolder = null;
        OtherViewHolder otherViewHolder = null;
        switch (type) {
            // shop header row
            case 0:
                // Because recycling is per type, a non-null convertView here was built by this
                // branch and its tag is a ShopViewHolder.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.chart_order_child_shop_item, null);
                    shopViewHolder = new ShopViewHolder(convertView);
                    convertView.setTag(shopViewHolder);
                } else {
                    shopViewHolder = (ShopViewHolder) convertView.getTag();
                }
                OrderShopData data = (OrderShopData) items.get(position);
                shopViewHolder.mShopName.setText(data.getShop_name());
                // The hierarchy is rebuilt on each bind so the default shop logo shows as the
                // placeholder while the logo URL loads.
                Drawable placeholderImg = ContextCompat.getDrawable(context, R.drawable.chart_svg_shop_logo_default);
                shopViewHolder.mShopImg.setHierarchy(
                        GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                                .setPlaceholderImage(placeholderImg)
                                .build());
                ImageLoader.loadSmallImage(shopViewHolder.mShopImg, data.getShop_logo());
                break;

            // goods row
            case 1:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.chart_order_child_goods_item, null);
                    goodsViewHolder = new GoodsViewHolder(convertView);
                    convertView.setTag(goodsViewHolder);
                } else {
                    goodsViewHolder = (GoodsViewHolder) convertView.getTag();
                }
                OrderGoods goods = (OrderGoods) items.get(position);
                // For a null goods entry, the reused view keeps the values from its previous row.
                if (goods != null) {
                    goodsViewHolder.mGoodsName.setText(goods.getTitle());
                    goodsViewHolder.mGoodsPrice.setText("￥" + goods.getPrice().getPrice());
                    goodsViewHolder.mGoodsSize.setText(goods.getSpec_info());
                    // The divider is hidden on every goods row, whatever its position.
                    goodsViewHolder.mGoodsDivider.setVisibility(View.GONE);
                    String imageUrl = goods.getImage_default_id();
                    // A null or empty image id falls back to the bundled goods picture instead of
                    // a network load.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.loadImageFromUrl(goodsViewHolder.mGoodsImage, imageUrl);
                    } else {
                        goodsViewHolder.mGoodsImage.setImageResource(R.drawable.ic_goods_default);
                    }

                    // In edit mode the 'x' count is hidden and the summary row's stepper shows a
                    // quantity instead; otherwise a quantity of 3 shows as x3.
                    if (editMode) {
                        goodsViewHolder.mGoodsAmount.setVisibility(View.GONE);
                    } else {
                        goodsViewHolder.mGoodsAmount.setVisibility(View.VISIBLE);
                        goodsViewHolder.mGoodsAmount.setText("x" + goods.getQuantity());
                    }
                }

                break;
            // shop summary row: shipping, quantity, coupon and total
            case 2:
                // The item is read before inflating because the holder's constructor needs its
                // shop id.
                final OrderOtherData other = (OrderOtherData) items.get(position);
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.chart_order_child_other_item, null);
                    // Type 2 items must be OrderOtherData. The shop id goes to the holder when
                    // the view is inflated and is re-tagged when the view is reused.
                    otherViewHolder = new OtherViewHolder(convertView, other.getShop_id());
                    convertView.setTag(otherViewHolder);
                } else {
                    otherViewHolder = (OtherViewHolder) convertView.getTag();
                    // A recycled view may come from another shop's row, so the tag is replaced.
                    // The buyer message watcher reads this tag on each edit and would otherwise
                    // save the memo under the old shop.
                    otherViewHolder.mBuyerMsg.setTag(other.getShop_id());
                }
                // A post fee above zero is shown formatted after the currency sign; zero or less
                // shows the free shipping text.
                if (other.getPost_fee() > 0) {
                    otherViewHolder.mExpressName.setText("快递 ￥" + StringUtils.formatDecimal(other.getPost_fee()));
                } else {
                    otherViewHolder.mExpressName.setText("快递 免邮");
                }
                // The item count fills the single_order_total format string.
                otherViewHolder.mOrderAmount.setText(String.format(context.getString(R.string.single_order_total), other.getItemNum()));
                otherViewHolder.mTotalPrice.setText("￥" + StringUtils.formatPrice(other.getPayment()));
                if (editMode) {
                    otherViewHolder.mQuantityArea.setVisibility(View.VISIBLE);
                    otherViewHolder.mQuantityDivider.setVisibility(View.VISIBLE);
                    otherViewHolder.mGoodsAmountView.setAmount(other.getQuantity(), other.getStore());
                    // A new listener is set on each bind so the reported skuId belongs to the item
                    // now shown, not to the row the view was first built for.
                    otherViewHolder.mGoodsAmountView.setOnAmountChangeListener(new CartAmountView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChanged(CartAmountView cartAmountView, int amount) {
                            if (eventListener != null)
                                eventListener.onAmountChanged(cartAmountView, other.getSkuId(), amount);
                        }
                    });
                } else {
                    otherViewHolder.mQuantityArea.setVisibility(View.GONE);
                    otherViewHolder.mQuantityDivider.setVisibility(View.GONE);
                }
                // The coupon area shows only when coupon use is on and a coupon list exists; both
                // other cases hide it and its divider.
                if (other.isUseCoupon()) {
                    final CouponListInfo couponList = other.getCouponDataList();
                    if (couponList != null) {
                        otherViewHolder.mPromotionArea.setVisibility(View.VISIBLE);
                        otherViewHolder.mPromotionDivider.setVisibility(View.VISIBLE);
                        final List<CouponData> enabledCoupons = couponList.getEnabled();
                        final List<CouponData> disabledCoupons = couponList.getDisabled();
                        if (enabledCoupons != null && enabledCoupons.size() > 0) {
                            // With no coupon text yet, the first enabled coupon's deduction
                            // becomes the default and is saved on the item, so later binds keep
                            // it; a deduction of 10 shows as -￥ followed by formatPrice(10).
                            if (TextUtils.isEmpty(other.getCouponStr())) {
                                other.setCouponStr("-￥" + StringUtils.formatPrice(enabledCoupons.get(0).getDeduct_money()));
                            }
                            otherViewHolder.mPromotionInfo.setText(other.getCouponStr());
                        } else {
                            // With no enabled coupons the text is cleared, but the area stays
                            // clickable, so the disabled list is still passed on tap.
                            otherViewHolder.mPromotionInfo.setText("");
                        }
                        otherViewHolder.mPromotionArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isRepeatedClick filters quick repeat taps, and the view is
                                // tracked only for taps that get through.
                                if (!ClickUtils.isRepeatedClick()) {
                                    if(eventListener != null)
                                        eventListener.onCouponClick(other.getShopName(), other.getShop_id(), other.getSelectCouponPos(), enabledCoupons, disabledCoupons);
                                    TraceUtil.trackView(v);
                                }
                            }
                        });
                    } else {
                        otherViewHolder.mPromotionDivider.setVisibility(View.GONE);
                        otherViewHolder.mPromotionArea.setVisibility(View.GONE);
                    }
                } else {
                    otherViewHolder.mPromotionDivider.setVisibility(View.GONE);
                    otherViewHolder.mPromotionArea.setVisibility(View.GONE);
                }

                break;

        }
        return convertView;
    }

    class BaseViewHolder {
        public BaseViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    class ShopViewHolder extends BaseViewHolder {
        @BindView(R.id.shopName)
        TextView mShopName;
        @BindView(R.id.shopImage)
        SimpleDraweeView mShopImg;

        public ShopViewHolder(View convertView) {
            super(convertView);
        }
    }


    class GoodsViewHolder extends BaseViewHolder {
        @BindView(R.id.goodsImage)
        SimpleDraweeView mGoodsImage;

        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goodsSize)
        TextView mGoodsSize;
        @BindView(R.id.goodsPrice)
        TextView mGoodsPrice;
        @BindView(R.id.goodsAmount)
        TextView mGoodsAmount;
        @BindView(R.id.goodsDivider)
        View mGoodsDivider;
        @BindView(R.id.goodsContainer)
        LinearLayout mGoodsContainer;

        public GoodsViewHolder(View convertView) {
            super(convertView);
        }
    }

    class OtherViewHolder extends BaseViewHolder {

        @BindView(R.id.quantityArea)
        RelativeLayout mQuantityArea;

        //            商品数量
        @BindView(R.id.goodsAmountView)
        CartAmountView mGoodsAmountView;
        @BindView(R.id.quantityDivider)
        View mQuantityDivider;

        //  运费
        @BindView(R.id.expressName)
        TextView mExpressName;
        @BindView(R.id.buyerMsg)
        EditText mBuyerMsg;

        //            订单商品数量
        @BindView(R.id.orderAmount)
        TextView mOrderAmount;

        //         优惠
        @BindView(R.id.promotionArea)
        RelativeLayout mPromotionArea;
        //          优惠量
        @BindView(R.id.promotionInfo)
        TextView mPromotionInfo;
        //        合计
        @BindView(R.id.totalPrice)
        TextView mTotalPrice;
        @BindView(R.id.promotionDivider)
        View mPromotionDivider;

        /**
         * The tag and watcher are set once per inflated view, and getView only retags on reuse,
         * which keeps one watcher per EditText.
         */
        public OtherViewHolder(View convertView, int shopId) {
            super(convertView);
            mBuyerMsg.setTag(shopId);
            mBuyerMsg.addTextChangedListener(new BuyerMessageWatcher(this));
        }
    }

    /**
     * Saves every buyer message change to the activity under the shop id currently tagged on the
     * holder's EditText.
     */
    class BuyerMessageWatcher implements TextWatcher {
        private OtherViewHolder holder;

        public BuyerMessageWatcher(OtherViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag is read at each change rather than captured, so it follows retagging on
            // reuse. It must be a boxed int, as set by the holder and by getView.
            int shopId = (int) holder.mBuyerMsg.getTag();
            ((OrderActivity) context).setShopMemo(shopId, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Callbacks for the two user actions the adapter does not handle itself: stepper changes and
     * coupon area taps.
     */
    public interface OrderEventListener {
        /**
         * skuId comes from the summary item, and currentAmount is the stepper's new value.
         */
        void onAmountChanged(CartAmountView amountView, int skuId, int currentAmount);

        /**
         * currentPos is the item's getSelectCouponPos, and the two lists are that shop's enabled
         * and disabled coupons, either of which may be null.
         */
        void onCouponClick(String shopName, int shopId, int currentPos, List<CouponData> enableList, List<CouponData> disableList);
    }
}
