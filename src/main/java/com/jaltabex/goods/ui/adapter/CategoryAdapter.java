/*
 * Fills a list with one text row per category and highlights the row at the selected position. The
 * list and context come from the constructor and are read on each getView. selectedPosition starts
 * at 0, so the first row is highlighted until a caller changes it.
 */
package com.jaltabex.goods.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.Category.Categorys;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<Categorys> list;
    private Context context;

    public CategoryAdapter(Context context, List<Categorys> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Index of the highlighted row. It has no bounds check, so a value outside the list simply
     * highlights nothing.
     */
    private int selectedPosition = 0;

    /**
     * Only stores the index; rows pick up the new highlight when they are next bound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder = null;
        // Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.goods_l1_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.goods_search_l1_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the text color and background, so a recycled row that was highlighted
        // loses that styling when reused for another position.
        if (position == selectedPosition) {
            viewHolder.text.setBackgroundColor(Color.WHITE);
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.color_highlight_tilte));
            viewHolder.text.setBackgroundResource(R.drawable.goods_gategory_left_line);
        } else {
            viewHolder.text.setBackgroundColor(context.getResources().getColor(R.color.listview_background));
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.color_top_level_tilte));
            viewHolder.text.setBackgroundResource(R.color.transparent);
        }
        viewHolder.text.setText(list.get(position).getCat_name());
        return convertView;
    }

    static class ViewHolder {
        private TextView text;
    }
}
