/*
 * Fills a grid with sub-category cells, each showing a name and a logo loaded from its URL. Every
 * getView reports a show event to BiReporter with the level-1 id, the cell's position, the parent
 * and category ids and the name, then fills a possibly recycled cell.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.Category.Lv2;

import java.util.List;

public class SubCategoryGridAdapter extends BaseAdapter {
    private List<Lv2> items;
    private Context context;
    private int level1Id;
    /**
     * Items may be null; getCount then reports 0, so no cell is built.
     */
    public SubCategoryGridAdapter(Context context, int level1Id, List<Lv2> items) {
        this.context = context;
        this.items = items;
        this.level1Id = level1Id;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Lv2 item = items.get(position);
        // Runs on each getView call, so a cell that is bound again, for example after the grid is
        // laid out anew, is reported again.
        BiReporter.reportCatShow(level1Id, String.valueOf(position),String.valueOf(item.getParent_id()),String.valueOf(item.getCat_id()),item.getCat_name());
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.goods_l2_grid_item, null);
            holder = new ViewHolder();
            holder.title = (AppCompatTextView) convertView.findViewById(R.id.goods_l2_grid_item_title);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.goods_l2_grid_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(item.getCat_name());
        String catLogo = item.getCat_logo();
        // Cells whose logo StringUtils.isEmpty reports as empty make no image request.
        if (!StringUtils.isEmpty(catLogo)) {
            ImageLoader.loadImageFromUrl(holder.image, catLogo);
        } else {
            // Clearing the URI keeps a recycled cell from still showing the logo of the category
            // it held before.
            holder.image.setImageURI((Uri) null);
        }

        return convertView;
    }

    private static class ViewHolder {
        private AppCompatTextView title;
        private SimpleDraweeView image;
    }
}
