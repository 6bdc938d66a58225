/*
 * Renders shortcut icons from a JSONArray whose entries are objects holding "imagesrc" and
 * "short_tag" strings. Binding loads the icon, sets the title and attaches a click handler. A tap
 * opens the shortcut through SchemeHelper with the "icons_nav_item" cell type, sends an analytics
 * event and traces the view. There is one row per array element, with no cap.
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
import com.jaltabex.goods.customtemplate.templateview.support.SchemeHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortCutAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray shortcuts;
    private int contextHashCode;


    public ShortCutAdapter(Context context, JSONArray shortcuts) {
        this.context = context;
        this.shortcuts = shortcuts;
        this.contextHashCode = context.hashCode();
    }

    public ViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // Inflation uses the context stored by the constructor rather than the parent's context.
        View itemViewTemp = LayoutInflater.from(context)
                .inflate(R.layout.goods_shortcut_item, parent, false);
        ViewHolder holder = new ViewHolder(itemViewTemp);
        return holder;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        try {
            // getString throws JSONException for a missing key, which skips the rest of the try.
            // For example, a missing "imagesrc" leaves that row's title and click handler unset,
            // and the catch only prints the stack trace.
            ImageLoader.loadImageFromUrl(holder.goodsHomeShortcutIcon, ((JSONObject) shortcuts.get(position)).getString("imagesrc"));
            holder.goodsHomeShortcutTitle.setText(((JSONObject) shortcuts.get(position)).getString("short_tag"));
            holder.goodsHomeShortcutItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isRepeatedClick()) {
                        try {
                            // The entry is read again from the shared array at click time, so the
                            // click uses whatever the array holds at that moment.
                            JSONObject shortCutJO = (JSONObject) shortcuts.get(position);
                            SchemeHelper.firCellItemClick("icons_nav_item", context, shortCutJO);
                            // Unlike getString, optString does not throw on a missing key.
                            GoodsBiTracker.trackAdIconClick("", shortCutJO.optString(""), String.valueOf(position), shortCutJO.optString("short_tag"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Tracing still runs when the JSON handling above failed, as long as the
                        // tap was not flagged as repeated.
                        TraceUtil.trackView(view);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the full array length.
        return shortcuts.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_home_shortcut_icon)
        SimpleDraweeView goodsHomeShortcutIcon;
        @BindView(R.id.goods_home_shortcut_title)
        AppCompatTextView goodsHomeShortcutTitle;
        @BindView(R.id.goods_home_shortcut_item_layout)
        LinearLayout goodsHomeShortcutItemLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }
}
