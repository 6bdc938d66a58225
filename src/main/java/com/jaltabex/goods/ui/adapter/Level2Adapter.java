/*
 * Lists category groups, each row showing a group title, a grid of its sub-categories and a "more"
 * button. getView builds a SubCategoryGridAdapter for the group's Lv2 list and attaches click
 * handlers that open GoodsCategoryActivity and record tracking events. A grid tap opens the chosen
 * sub-category, and the "more" button opens the whole group.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.Lv2;
import com.jaltabex.goods.ui.activity.GoodsCategoryActivity;
import com.jaltabex.goods.ui.widget.GridViewForScrollView;

import java.util.List;

public class Level2Adapter extends BaseAdapter {
    private Context context;
    private List<Categorys> list;
    /**
     * Only passed on to each SubCategoryGridAdapter this adapter creates, which uses it in its
     * show reports.
     */
    private int level1Id;
    public Level2Adapter(Context context, int level1Id, List<Categorys> list) {
        this.context = context;
        this.list = list;
        this.level1Id = level1Id;
    }

    @Override
    public int getCount() {
        return list != null? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // cat and lv2 are final so the click listeners created below capture the group belonging
        // to this position.
        final Categorys cat = list.get(position);
        final List<Lv2> lv2 = cat.getLv2();
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.goods_l2_item, null);
            holder = new ViewHolder();
            holder.grid = (GridViewForScrollView) convertView.findViewById(R.id.goods_l2_gridview);
            holder.title = (AppCompatTextView) convertView.findViewById(R.id.goods_l2_title);
            holder.moreButton = (AppCompatTextView) convertView.findViewById(R.id.goods_l2_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new grid adapter and new listeners are made on every bind, so a recycled row always
        // points at the current group and not the one it showed before.
        SubCategoryGridAdapter adapter = new SubCategoryGridAdapter(context, level1Id, lv2);
        holder.title.setText(cat.getCat_name());
        holder.grid.setAdapter(adapter);
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsCategoryActivity.start(context, null, lv2.get(position));
                LogUtils.log("L2Adapter", "你点击了" + position + "号位的图标，二级类目ID" + lv2.get(position).getCat_id());
                GoodsBiTracker.trackChannelSubcatClick("lvl1catid", String.valueOf(cat.getCat_id()), String.valueOf(position) ,
                        "lvl2catid", String.valueOf(lv2.get(position).getCat_id()), lv2.get(position).getCat_name());
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isRepeatedClick flags are ignored, so a quick double tap
                // does not open the activity twice.
                if (!ClickUtils.isRepeatedClick()) {
                    GoodsCategoryActivity.start(context, cat, null);
                    LogUtils.log("L2Adapter", "你点击了Tille的更多，一级类目ID"+  cat.getCat_id());
                    TraceUtil.trackView(view);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private AppCompatTextView title;
        private GridViewForScrollView grid;
        private AppCompatTextView moreButton;
    }
}
