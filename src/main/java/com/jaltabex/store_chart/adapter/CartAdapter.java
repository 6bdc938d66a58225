/*
 * Feeds an expandable list in which each group is a shop from shopGroups and each child is a goods
 * entry looked up in goodsByShop under the shop id turned into a string. Group and child views are
 * inflated once, given a holder kept in the view tag, and refilled on every reuse with text,
 * colours, check state and click handlers. Check-box clicks write the new state into the Goods or
 * ShopGoodsData object before calling ShopActionListener, so the shared data decides what a
 * redrawn row shows. Quantity changes go to AmountChangeListener, and clicks are also sent to the
 * analytics trackers.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_chart.track.CartBiTracker;
import com.jaltabex.store_chart.http.model.cart.Goods;
import com.jaltabex.store_chart.http.model.cart.ShopGoodsData;
import com.jaltabex.store_chart.ui.widget.CartAmountView;

import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseExpandableListAdapter {

    /**
     * Callbacks for taps on shop headers and goods rows; check changes pass group and child
     * positions, while coupon and name clicks pass the shop id.
     */
    public interface ShopActionListener
    {
        void onShopCheckChanged(int shopIndex, boolean chechStatus);
        void onShopCouponClicked(int shopId);
        void onShopNameClicked(int shopId);
        void onGoodsCheckChanged(int shopIndex, int goodsIndex, boolean chechStatus);
    }

    /**
     * Receives a goods row's new quantity together with its group and child positions and the row
     * check box's state at that moment.
     */
    public interface AmountChangeListener
    {
        void onGoodsAmountChanged(int shopindex, int goodsindex, boolean chechStatus, int count);
    }

    private List<ShopGoodsData> shopGroups;
    /**
     * Keys are shop ids as decimal strings, matched against getShop_id of each shopGroups entry;
     * every shop in shopGroups needs an entry here because getChild and getChildrenCount read the
     * list for its key directly.
     */
    private Map<String, List<Goods>> goodsByShop;
    private Context context;
    private ShopActionListener shopListener;
    private AmountChangeListener amountListener;
    /**
     * Page identifier passed to BiReporter when a goods row is bound.
     */
    private int sourcePage;
    /**
     * The list and map are stored by reference, so changes made by the caller or by the click
     * handlers here show up on the next redraw.
     */
    public CartAdapter(List<ShopGoodsData> shopGroups, Map<String, List<Goods>> goodsByShop, Context context, int sourcepage) {
        this.shopGroups = shopGroups;
        this.goodsByShop = goodsByShop;
        this.context = context;
        this.sourcePage = sourcepage;
    }

    /**
     * Optional; each use in this adapter checks it for null first.
     */
    public void setShopListener(ShopActionListener listener) {
        shopListener = listener;
    }

    /**
     * Must be set before any row's amount view reports a change, since that handler calls it
     * directly.
     */
    public void setAmountListener(AmountChangeListener listener) {
        amountListener = listener;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable list items; taps on a goods row are handled by the listeners
        // set on the row's own views.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The shop id becomes the key by concatenation with an empty string, so shop id 42 looks
        // up key "42".
        return goodsByShop.get("" + shopGroups.get(groupPosition).getShop_id()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group, so the same ids recur in every group.
        return childPosition;
    }

    /**
     * Holder for a goods row; ButterKnife fills the fields from the layout ids in the annotations.
     */
    static class ChildViewHolder {
        @BindView(R.id.goodsCheckBox)
        CheckBox mGoodsCheckBox;
        @BindView(R.id.goodsImage)
        SimpleDraweeView mGoodsImage;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goodsSize)
        TextView mGoodsSize;
        @BindView(R.id.goodsPrice)
        TextView mGoodsPrice;
        @BindView(R.id.goodsInStock)
        TextView mGoodsInstock;
        @BindView(R.id.goodsAmountView)
        CartAmountView mGoodsAmountView;
        @BindView(R.id.goodsContainer)
        LinearLayout mGoodsContainer;

        public ChildViewHolder(View view) {
            // Fills the annotated fields from the given view; the returned binder is not kept, so
            // these fields are never cleared by this adapter.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A null convertView means there is no recycled row: inflate one, build its holder and
        // store the holder in the tag so that later reuse can fetch it without new lookups.
        if (convertView == null) {
            convertView = View.inflate(context, com.jaltabex.store_chart.R.layout.chart_child_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final Goods goods = (Goods) getChild(groupPosition, childPosition);
        if (goods != null)
        {
            // An impression is reported on every bind, so rebinding the same position while
            // scrolling reports it again.
            BiReporter.reportLizardItem(sourcePage, String.valueOf(childPosition), "", "", String.valueOf(goods.getItem_id()), "", "");
            childViewHolder.mGoodsName.setText(goods.getTitle());
            // The price passes through StringUtils.formatPrice and gets a fixed sign in front.
            childViewHolder.mGoodsPrice.setText("\uffe5" + StringUtils.formatPrice(goods.getPrice().getPrice()));
            childViewHolder.mGoodsSize.setText(goods.getSpec_info());
            String imageurl = goods.getImage_default_id();
            // With no image id, the bundled default drawable is shown, which also replaces any
            // picture left in a recycled row.
            if (!TextUtils.isEmpty(imageurl)) {
                ImageLoader.loadImageFromUrl(childViewHolder.mGoodsImage, imageurl);
            } else {
                childViewHolder.mGoodsImage.setImageResource(com.jaltabex.store_chart.R.drawable.ic_goods_default);
            }

            // Stock count and current quantity are handed to the amount view as its maximum and
            // current value.
            int maxnum = goods.getStore();
            int curnum = goods.getQuantity();
            childViewHolder.mGoodsAmountView.setAmount(curnum, maxnum);
            // A row counts as active only if status equals "onsale" and stock is above zero, so
            // status "onsale" with store 0 still takes the greyed-out branch. Both branches set
            // the same seven view properties, so a recycled row carries none of its previous look
            // over.
            if ("onsale".equals(goods.getStatus()) && goods.getStore() > 0) {
                childViewHolder.mGoodsImage.setAlpha(255);
                childViewHolder.mGoodsName.setTextColor(context.getResources().getColor(com.jaltabex.store_chart.R.color.color_top_level_tilte));
                childViewHolder.mGoodsPrice.setTextColor(context.getResources().getColor(com.jaltabex.store_chart.R.color.color_accent));
                childViewHolder.mGoodsInstock.setVisibility(View.GONE);
                childViewHolder.mGoodsAmountView.setVisibility(View.VISIBLE);
                childViewHolder.mGoodsCheckBox.setEnabled(true);
                // Only the value 1 counts as checked; any other value shows the box unchecked.
                if (goods.getIs_checked() == 1) {
                    childViewHolder.mGoodsCheckBox.setChecked(true);
                } else {
                    childViewHolder.mGoodsCheckBox.setChecked(false);
                }
            } else {
                // Inactive goods are drawn at alpha 128 of 255, show the mGoodsInstock label, hide
                // the amount view and force the box disabled and unchecked. The is_checked value
                // on the Goods object is left as it is.
                childViewHolder.mGoodsImage.setAlpha(128);
                childViewHolder.mGoodsName.setTextColor(context.getResources().getColor(com.jaltabex.store_chart.R.color.color_cart_trade_step_text));
                childViewHolder.mGoodsPrice.setTextColor(context.getResources().getColor(com.jaltabex.store_chart.R.color.color_cart_trade_step_text));
                childViewHolder.mGoodsInstock.setVisibility(View.VISIBLE);
                childViewHolder.mGoodsAmountView.setVisibility(View.GONE);
                childViewHolder.mGoodsCheckBox.setEnabled(false);
                childViewHolder.mGoodsCheckBox.setChecked(false);
            }

            // A final copy lets the anonymous listeners capture the holder. The listeners are
            // replaced on every bind, so each one uses the goods and positions of the current bind
            // rather than those of rows the view showed earlier.
            final ChildViewHolder boundHolder = childViewHolder;
            boundHolder.mGoodsCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that ClickUtils judges a repeat is dropped, so neither the model nor
                    // the listener hears of it.
                    if (ClickUtils.isRepeatedClick())
                    {
                        return;
                    }
                    // The box has already toggled itself when onClick runs, so isChecked gives the
                    // new state; storing it as 1 or 0 makes a later rebind show the same state.
                    goods.setIs_checked(((CheckBox)v).isChecked() ? 1 : 0);
                    boundHolder.mGoodsCheckBox.setChecked(((CheckBox)v).isChecked());
                    if (shopListener != null) {
                        shopListener.onGoodsCheckChanged(groupPosition, childPosition, ((CheckBox)v).isChecked());
                    }
                    CartBiTracker.trackItemClick(String.valueOf(goods.getSku_id()), String.valueOf(childPosition));
                    TraceUtil.trackView(v);
                }
            });

            boundHolder.mGoodsAmountView.setOnAmountChangeListener(new CartAmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChanged(com.jaltabex.store_chart.ui.widget.CartAmountView amountView, int amount) {
                    // The row's current check state is passed along with the new amount.
                    amountListener.onGoodsAmountChanged(groupPosition, childPosition, boundHolder.mGoodsCheckBox.isChecked(), amount);
                }
            });

            boundHolder.mGoodsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isRepeatedClick())
                    {
                        return;
                    }
                    // Only active goods open the detail page, but the click is tracked for every
                    // row.
                    if ("onsale".equals(goods.getStatus()) && goods.getStore() > 0) {
                        GoodsRouteUtils.openDetail(goods.getItem_id(), goods.getImage_default_id(), "", "", "");
                    }
                    CartBiTracker.trackLizardItemClick(String.valueOf(childPosition), String.valueOf(goods.getItem_id()));
                    TraceUtil.trackView(v);
                }
            });

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same string-key lookup as getChild; the child count is the size of that shop's
        // goods list.
        String ids = "" + shopGroups.get(groupPosition).getShop_id();
        return goodsByShop.get(ids).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return shopGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Holder for a shop header row, filled by ButterKnife from the annotated ids.
     */
    static class GroupViewHolder {
        @BindView(R.id.shopCheckBox)
        CheckBox mShopCheckBox;
        @BindView(R.id.shopName)
        TextView mShopName;
        @BindView(R.id.shopCoupon)
        TextView mShopCoupon;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Same pattern as the child rows: inflate and tag a holder once, then fetch it from the
        // tag on reuse.
        if (convertView == null) {
            convertView = View.inflate(context, com.jaltabex.store_chart.R.layout.chart_group_item, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final ShopGoodsData shopData = shopGroups.get(groupPosition);
        groupViewHolder.mShopName.setText(shopData.getShop_name());
        // The click listener is set before the checked state below; setChecked does not call an
        // OnClickListener, so restoring the state reports no change.
        groupViewHolder.mShopCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick())
                {
                    return;
                }
                // nocheckedall is inverted: 0 means all goods are checked, so a checked box stores
                // 0 and an unchecked box stores 1.
                shopData.setNocheckedall(((CheckBox)v).isChecked() ? 0 : 1);
                if (shopListener != null) {
                    shopListener.onShopCheckChanged(groupPosition, ((CheckBox)v).isChecked());
                }
                CartBiTracker.trackShopClick(String.valueOf(groupPosition), String.valueOf(shopData.getShop_id()), shopData.getShop_name());
                TraceUtil.trackView(v);
            }
        });

        // Reads the same inverted flag back: 0 shows the box checked, and any other value shows it
        // unchecked.
        if (shopData.getNocheckedall() == 0) {
            groupViewHolder.mShopCheckBox.setChecked(true);
        } else {
            groupViewHolder.mShopCheckBox.setChecked(false);
        }
        // The coupon label appears only when hasCoupon is positive; zero or a negative value hides
        // it.
        if (shopData.getHasCoupon() > 0) {
            groupViewHolder.mShopCoupon.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.mShopCoupon.setVisibility(View.GONE);
        }

        groupViewHolder.mShopCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick())
                {
                    return;
                }
                if (shopListener != null) {
                    // Coupon and name taps report the shop id rather than the group position that
                    // the check box reports.
                    shopListener.onShopCouponClicked(shopData.getShop_id());
                }
                TraceUtil.trackView(v);
            }
        });

        groupViewHolder.mShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick())
                {
                    return;
                }
                if (shopListener != null) {
                    shopListener.onShopNameClicked(shopData.getShop_id());
                }
                TraceUtil.trackView(v);
            }
        });

        return convertView;
    }
}
