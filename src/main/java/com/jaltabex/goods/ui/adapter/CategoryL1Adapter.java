/*
 * Lists the top-level categories as a column of titles, one of which is drawn as selected.
 * setSelectedPosition only stores the index, and the highlight moves only when the rows are bound
 * again. Rows reuse views through a holder kept in the view's tag.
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

public class CategoryL1Adapter extends BaseAdapter{

    static class L1ViewHolder {
        private TextView titleView;
    };

    private Context context;
    private List<Categorys> categories;
    /**
     * Index of the highlighted row, starting at the first row; it is not checked against the list
     * size.
     */
    private int selectedPosition = 0;

    public CategoryL1Adapter(Context context, List<Categorys> categories) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Nothing is redrawn here; the caller has to refresh the list, for example with
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since a null list throws here.
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        L1ViewHolder mHolder = null;
        if (view == null) {
            mHolder = new L1ViewHolder();
            view = View.inflate(this.context, R.layout.goods_l1_item, null);
            mHolder.titleView = (TextView) view.findViewById(R.id.goods_search_l1_text);
            view.setTag(mHolder);
        } else {
            mHolder = (L1ViewHolder) view.getTag();
        }

        // Both branches set the text colour and the background, so a reused row never keeps the
        // look of the position it showed before.
        if (position == selectedPosition) {
            mHolder.titleView.setBackgroundColor(Color.WHITE);
            mHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_highlight_tilte));
            // This replaces the background colour set two lines above, so the line drawable is
            // what is shown.
            mHolder.titleView.setBackgroundResource(R.drawable.goods_gategory_left_line);
        } else {
            mHolder.titleView.setBackgroundColor(this.context.getResources().getColor(R.color.listview_background));
            mHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_top_level_tilte));
            // Likewise replaces the colour set above with a transparent background.
            mHolder.titleView.setBackgroundResource(R.color.transparent);
        }
        mHolder.titleView.setText(this.categories.get(position).getCat_name());
        return view;
    }

}
