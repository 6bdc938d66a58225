/*
 * Shows second-level categories from a JSONArray, one shortcut row per JSON object, each with an
 * icon and a name, and a tap opens the category screen. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which only forward to createItemViewHolder and bindViewHolder. Each object is
 * read for cat_id_l1, cat_id_l2 and cat_name_l2. It is also read for imagesrc unless its cat_id_l2
 * is -1.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.ui.activity.GoodsCategoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategotyAdapter extends RecyclerView.Adapter {

    private Context context;

    private JSONArray items;


    /**
     * The array is kept by reference, so changes the caller makes to it show up the next time rows
     * are bound.
     */
    public CategotyAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.goods_shortcut_item, parent, false);

        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        try {
            // A missing key or a non-object entry raises JSONException, which is caught below.
            // Binding stops at that point, and views it has not reached keep whatever a recycled
            // holder showed before.
            final JSONObject item = (JSONObject) items.get(position);

            // A cat_id_l2 of -1 marks an entry with no image of its own, so it gets the bundled
            // drawable instead of a URL load.
            if (item.getInt("cat_id_l2") != -1) {
                ImageLoader.loadImageFromUrl(holder.goodsHomeShortcutIcon, item.getString("imagesrc"));
            } else {
                holder.goodsHomeShortcutIcon.setImageResource(R.drawable.icon_catetory_more);
            }
            holder.goodsHomeShortcutTitle.setText(item.getString("cat_name_l2"));

            holder.goodsHomeShortcutItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps that ClickUtils counts as repeats are dropped before any tracking or
                    // navigation.
                    if (ClickUtils.isRepeatedClick())
                        return;

                    try {
                        GoodsBiTracker.trackAdCategoryClick(String.valueOf(position), item.getString("cat_name_l2"), String.valueOf(item.getInt("cat_id_l2")));
                        // The listener is set anew on each bind that gets this far, so it carries
                        // the position and item of the latest bind.
                        GoodsCategoryActivity.start(context,
                                item.getInt("cat_id_l1"),
                                item.getInt("cat_id_l2"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    TraceUtil.trackView(v);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return items.length();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_home_shortcut_icon)
        SimpleDraweeView goodsHomeShortcutIcon;
        @BindView(R.id.goods_home_shortcut_title)
        AppCompatTextView goodsHomeShortcutTitle;

        @BindView(R.id.goods_home_shortcut_item_layout)
        LinearLayout goodsHomeShortcutItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView, so they are set once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
