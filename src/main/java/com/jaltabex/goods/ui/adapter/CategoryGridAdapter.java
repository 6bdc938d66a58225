/*
 * Supplies the cells of a grid of second-level categories, each showing a category name and, when
 * a logo URL is present, its image. Each time a cell is bound, BIEventCache.addCatShow is called
 * with the stored parent id, the cell position and the item's parent id, id and name. Cell views
 * are reused through a holder kept in the view's tag.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.image.ImageLoader;
import com.jaltabex.framework.bi.BIEventCache;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.Category.Lv2;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

    private static class GridViewHolder {
        private AppCompatTextView titleView;
        private SimpleDraweeView imageView;
    }

    private Context context;
    private List<Lv2> lv2Items;
    /**
     * Sent unchanged as the first argument of every show event; CategoryL2Adapter fills it with
     * its own level value.
     */
    private int parentCatId;

    public CategoryGridAdapter(Context context, int parentCatId, List<Lv2> lv2Items) {
        this.context = context;
        this.lv2Items = lv2Items;
        this.parentCatId = parentCatId;
    }
    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception.
        return (null != lv2Items) ? lv2Items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lv2Items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The grid only asks for positions below getCount, so the list is non-null here.
        Lv2 lv2Item = lv2Items.get(position);
        // Numbers are sent as strings, so the third cell sends position "2".
        BIEventCache.addCatShow(this.parentCatId, String.valueOf(position), String.valueOf(lv2Item.getParent_id()), String.valueOf(lv2Item.getCat_id()), lv2Item.getCat_name());
        GridViewHolder mHolder = null;
        // Only a fresh view is inflated and searched; the holder in its tag lets later reuse skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.goods_l2_grid_item, null);
            mHolder = new GridViewHolder();
            mHolder.titleView = (AppCompatTextView) convertView.findViewById(R.id.goods_l2_grid_item_title);
            mHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.goods_l2_grid_item_img);
            convertView.setTag(mHolder);
        } else {
            mHolder = (GridViewHolder)convertView.getTag();
        }
        mHolder.titleView.setText(lv2Item.getCat_name());
        String img = lv2Item.getCat_logo();
        if (!StringUtils.isEmpty(img)) {
            ImageLoader.loadUrl(mHolder.imageView, img);
        }

        return convertView;
    }
}
