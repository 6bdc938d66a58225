/*
 * Lists favorited shops through one registered item delegate and shows each shop's logo, name and
 * a quantity line. The context given at construction formats that line from a string resource.
 * Clicks and long clicks go to an optional listener set through setListener. Repeated clicks are
 * filtered, and each accepted click is traced.
 */
package com.jaltabex.user.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.basic.adapter.ItemDelegate;
import com.jaltabex.framework.basic.adapter.ItemViewHolder;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.UserInfo.FavShop;

public class FavShopAdapter extends ItemAdapter<FavShop> {
    /**
     * May be null. A click is then only traced, and a long click returns false.
     */
    private FavShopListener listener;
    /**
     * Needed by onBind to read the quantity format string. It must stay valid for as long as rows
     * are bound.
     */
    private Context context;
    private int type;

    public FavShopAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        // The single FavShopItem delegate binds every entry with the user_item_fav_shop layout.
        registerDelegate(new FavShopItem());
    }

    public void setListener(FavShopListener listener) {
        this.listener = listener;
    }

    public interface FavShopListener {
        void onItemClick(int position, FavShop favShop);

        void onItemLongClick(int position, FavShop favShop);
    }

    class FavShopItem extends ItemDelegate<FavShop> {

        @Override
        public int getLayoutId() {
            return R.layout.user_item_fav_shop;
        }

        @Override
        public void onBind(final FavShop item, ItemViewHolder holder, final int position) {
            super.onBind(item, holder, position);
            final SimpleDraweeView mainImageView = (SimpleDraweeView) findViewById(R.id.mainImageView);
            AppCompatTextView nameTextView = (AppCompatTextView) findViewById(R.id.nameTextView);
            AppCompatTextView saleTextView = (AppCompatTextView) findViewById(R.id.saleTextView);
            RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);

            // Unlike the goods list, the logo is loaded directly from the item's URL.
            ImageLoader.loadImageFromUrl(mainImageView, item.getShop_logo());
            nameTextView.setText(item.getShop_name());
            // The quantity is inserted into the string resource with String.format. The resource's
            // format specifier must accept the type getShop_quantity returns, or formatting
            // throws.
            saleTextView.setText(String.format(context.getString(R.string.string_shop_quantity), item.getShop_quantity()));
            // Made visible on every bind, so the count is always shown.
            saleTextView.setVisibility(View.VISIBLE);
            mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated click within ClickUtils' window is dropped entirely, with neither
                    // a callback nor a trace.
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
                    // Returns true only when a listener received the event, so an unset listener
                    // leaves the long click unconsumed.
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
