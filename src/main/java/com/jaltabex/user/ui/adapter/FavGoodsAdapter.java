/*
 * Lists favorited goods through a single registered item delegate. Each bind reports the row to
 * BiReporter under the page source given at construction, loads the image, name and prices, and
 * shows or hides the optional rows. Clicks and long clicks go to an optional listener that can be
 * set at any time. Because it is read when the event fires, a listener set after binding still
 * receives events.
 */
package com.jaltabex.user.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.basic.adapter.ItemDelegate;
import com.jaltabex.framework.basic.adapter.ItemViewHolder;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.UserInfo.FavGoods;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FavGoodsAdapter extends ItemAdapter<FavGoods> {
    /**
     * May be null. Clicks are then still traced, and long clicks return false so they are not
     * consumed.
     */
    FavGoodsListener listener;
    /**
     * Passed unchanged as the first argument of every BiReporter item report.
     */
    private int pageSource;

    public FavGoodsAdapter(int pageSource) {
        this.pageSource = pageSource;
        // Only FavGoodsItem is registered, so every entry is bound with the user_item_fav_goods
        // layout.
        registerDelegate(new FavGoodsItem());
    }

    public void setListener(FavGoodsListener listener) {
        this.listener = listener;
    }

    public interface FavGoodsListener {
        void onItemClick(int position, FavGoods favGoods);

        void onItemLongClick(int position, FavGoods favGoods);
    }

    static class ViewHolder {
        @BindView(R.id.mainImageView)
        SimpleDraweeView mainImageView;
        @BindView(R.id.nameTextView)
        AppCompatTextView nameTextView;
        @BindView(R.id.moneyTextView)
        AppCompatTextView moneyTextView;
        @BindView(R.id.marketPriceTextView)
        AppCompatTextView marketPriceTextView;
        @BindView(R.id.saleTextView)
        AppCompatTextView saleTextView;
        @BindView(R.id.mainRelativeLayout)
        RelativeLayout mainRelativeLayout;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    class FavGoodsItem extends ItemDelegate<FavGoods> {

        @Override
        public int getLayoutId() {
            return R.layout.user_item_fav_goods;
        }

        @Override
        public void onBind(final FavGoods item, ItemViewHolder holder, final int position) {
            super.onBind(item, holder, position);
            final SimpleDraweeView mainImageView = (SimpleDraweeView) findViewById(R.id.mainImageView);
            AppCompatTextView nameTextView = (AppCompatTextView) findViewById(R.id.nameTextView);
            AppCompatTextView moneyTextView = (AppCompatTextView) findViewById(R.id.moneyTextView);
            AppCompatTextView marketPriceTextView = (AppCompatTextView) findViewById(R.id.marketPriceTextView);
            AppCompatTextView saleTextView = (AppCompatTextView) findViewById(R.id.saleTextView);
            RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
            // Runs on every bind, including rebinds while scrolling, so one item can be reported
            // more than once. The position is sent as a decimal string.
            BiReporter.reportLizardItem(pageSource, String.valueOf(position), "", "", String.valueOf(item.getItem_id()), "", "");
            ImageLoader.loadMiddleImage(mainImageView, item.getImage_default_id());
            nameTextView.setText(item.getGoods_name());
            // The currency sign is wrapped in two small tags so it renders smaller than the
            // formatted price that follows it.
            moneyTextView.setText(Html.fromHtml("<small><small>\uffe5 </small></small>" + StringUtils.formatPrice(item.getGoods_price())));
            // The market price view is hidden when the value is empty. This also resets a recycled
            // row that showed a price for an earlier item.
            if (StringUtils.isEmpty(item.getMkt_price())) {
                marketPriceTextView.setVisibility(View.GONE);
            } else {
                // ORs the strike-through flag into the paint's existing flags so that flags
                // already set are kept. The flag is never cleared, but the view is hidden whenever
                // no market price is set.
                marketPriceTextView.getPaint().setFlags(marketPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                marketPriceTextView.setText(Html.fromHtml("<small>\uffe5</small>" + StringUtils.formatPrice(item.getMkt_price())));
                marketPriceTextView.setVisibility(View.VISIBLE);
            }
            // The fixed label is set first and the quantity is appended to it. Setting the text
            // again on each bind keeps a recycled row from stacking appended values.
            if (!StringUtils.isEmpty(item.getSold_quantity())) {
                saleTextView.setText("已疯抢");
                saleTextView.append(item.getSold_quantity());
                saleTextView.setVisibility(View.VISIBLE);
            } else {
                saleTextView.setVisibility(View.GONE);
            }
            // The listener captures the position at bind time. If items shift without a rebind,
            // the callback receives the older index.
            mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickUtils filters rapid repeats. A filtered click neither calls the
                    // listener nor traces the view.
                    if(!ClickUtils.isRepeatedClick()){
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                        TraceUtil.trackView(v);
                    }
                }
            });
            mainRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long click is consumed only when a listener handled it. Otherwise false
                    // lets the view treat it as unhandled.
                    boolean result = false;
                    if (listener != null) {
                        listener.onItemLongClick(position, item);
                        result =  true;
                    }
                    return result;
                }
            });
        }
    }
}
