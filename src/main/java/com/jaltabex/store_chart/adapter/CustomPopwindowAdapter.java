/*
 * Supplies a list of strings to an Android popup list and shows a check image beside the row equal
 * to the current selection. getView reuses row views through a ViewHolder stored in each view's
 * tag and bound by ButterKnife. Clicking a row reports its item to the listener, records it as the
 * selection and redraws the list so the check moves. The selection is shared state, set by either
 * setSelectedItem or a click.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.store_chart.R;

import java.util.List;

public class CustomPopwindowAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    private OnItemSelectListener itemSelectListener;
    private String selectedItem;

    public CustomPopwindowAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setSelectedItem(String selectedItem){
        this.selectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        // A null list gives an empty popup, so no row position is ever requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        // A fresh row is inflated and its holder saved in the tag; a recycled row reuses that
        // holder and skips the view lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.chart_custom_popwindow_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final String item = items.get(i);
        viewHolder.mContentText.setText(item);
        // This compares contents, so an equal copy passed to setSelectedItem is also marked.
        if (selectedItem == null ? item == null : selectedItem.equals(item)) {
            viewHolder.mContentSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mContentSelect.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row reports the item it shows now,
        // not the one it first held.
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated clicks return here before the listener or the selection is
                // touched.
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(item);
                }
                // Redrawing reruns getView for each visible row. For example, tapping the third
                // row shows its check and hides the check on the previously selected row.
                selectedItem = item;
                notifyDataSetChanged();

                BIViewTracker.reportViewTag(v);
            }
        });


        return view;
    }

    public interface OnItemSelectListener {
        void onItemSelected(String item);
    }

    class ViewHolder {

        @BindView(R.id.container)
        LinearLayout mContainer;
        @BindView(R.id.contentText)
        TextView mContentText;
        @BindView(R.id.contentSelect)
        ImageView mContentSelect;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
