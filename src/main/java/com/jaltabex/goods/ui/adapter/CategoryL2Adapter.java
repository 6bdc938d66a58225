/*
 * Shows each top-level category as a section made of a title, a "more" link and an embedded grid
 * of its second-level categories, backed by a new CategoryGridAdapter. Tapping a grid cell opens
 * GoodsCategoryActivity with that second-level item and reports a subcategory click. Tapping
 * "more" opens it with the whole category, but only when ClickUtils does not flag the tap as
 * repeated. The level value is handed to every grid adapter as its parent id for show events.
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
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.BiReporter;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.Lv2;
import com.jaltabex.goods.ui.activity.GoodsCategoryActivity;
import com.jaltabex.goods.ui.widget.GridViewForScrollView;

import java.util.List;

public class CategoryL2Adapter extends BaseAdapter {

    private static class L2ViewHolder {
        private GridViewForScrollView gridView;
        private AppCompatTextView titleView;
        private AppCompatTextView moreView;
    }

    private Context context;
    private List<Categorys> categories;

    /**
     * Not used for layout here; passed on unchanged as the parentCatId of each
     * CategoryGridAdapter.
     */
    private int level;

    public CategoryL2Adapter(Context context, int level, List<Categorys> categories) {
        this.context = context;
        this.categories = categories;
        this.level = level;
    }

    @Override
    public int getCount() {
        // A null list gives no sections.
        return (null != categories ? categories.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Categorys category = categories.get(position);
        // May be null, in which case the grid adapter reports zero cells.
        final List<Lv2> lv2s = category.getLv2();
        L2ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.goods_l2_item, null);
            mHolder = new L2ViewHolder();
            mHolder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.goods_l2_gridview);
            mHolder.titleView = (AppCompatTextView) convertView.findViewById(R.id.goods_l2_title);
            mHolder.moreView = (AppCompatTextView) convertView.findViewById(R.id.goods_l2_more);
            convertView.setTag(mHolder);
        } else {
            mHolder = (L2ViewHolder)convertView.getTag();
        }

        // A new grid adapter is built on every bind, even for a reused view, so the grid binds its
        // cells again and their show events are added again.
        CategoryGridAdapter adapter = new CategoryGridAdapter(this.context, level, lv2s);
        mHolder.titleView.setText(category.getCat_name());
        mHolder.gridView.setAdapter(adapter);
        // Listeners are replaced on each bind so they capture this row's category and list through
        // the final locals.
        mHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Passes null for the category and the tapped second-level item.
                GoodsCategoryActivity.start(context, null, lv2s.get(position));
                LogUtils.d("L2Adapter", position + "" + lv2s.get(position).getCat_id());
                // Reports the section's category id, the cell index and the cell's id and name,
                // with empty strings in the other two slots.
                BiReporter.trackSubcatClick("", String.valueOf(category.getCat_id()), String.valueOf(position), "", String.valueOf(lv2s.get(position).getCat_id()), lv2s.get(position).getCat_name());
            }
        });
        mHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The repeated-tap check applies only to "more"; grid cell taps have no such
                // check.
                if (!ClickUtils.isRepeatedClick()) {
                    GoodsCategoryActivity.start(context, category, null);
                    LogUtils.d("L2Adapter", "你点击了Tille的更多，一级类目ID" + category.getCat_id());
                    BIViewTracker.reportViewTag(view);
                }
            }
        });
        return convertView;
    }
}
