/*
 * Lists shop categories by name, one text row each, reusing the category list's row layout without
 * any highlighting. Callers fill it through setShopcats and read entries back by position through
 * getShopcat or getItem.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.Shop.Shopcat;

import java.util.ArrayList;
import java.util.List;

public class ShopCatAdapter extends BaseAdapter {
    Context context;
    /**
     * Owned by the adapter; setShopcats replaces its contents in place instead of swapping the
     * reference.
     */
    List<Shopcat> shopcats = new ArrayList<>();
    public ShopCatAdapter(Context context) {
        this.context = context;
    }

    public Shopcat getShopcat(int pos){
        return shopcats.get(pos);
    }
    /**
     * Clears first, so null or an empty list empties the adapter; either way the view is
     * refreshed.
     */
    public void setShopcats(List<Shopcat> shopcats) {
        this.shopcats.clear();
        if (shopcats != null && !shopcats.isEmpty()){
            this.shopcats.addAll(shopcats);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shopcats == null ? 0 : shopcats.size();
    }

    @Override
    public Object getItem(int position) {
        return getShopcat(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are category ids rather than positions, so the id handed to item click listeners is
        // the cat_id.
        return shopcats.get(position).getCat_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.goods_l1_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.goods_search_l1_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(shopcats.get(position).getCat_name());
        return convertView;
    }

    static class ViewHolder {
        TextView text;
    }
}
