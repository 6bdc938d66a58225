/*
 * Shows parcel tracking entries as a timeline, one row per entry, using a single registered
 * delegate. The list starts collapsed to its first entry, and expandAll reveals the rest. The
 * first row is highlighted, and the last visible row switches its timeline point into a separate
 * mode. Both depend on the overridden item count.
 */
package com.jaltabex.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.basic.adapter.ItemDelegate;
import com.jaltabex.framework.basic.adapter.ItemViewHolder;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.UserInfo.TrackerList;
import com.jaltabex.user.ui.view.TrackerLine;

import java.util.Date;

public class TrackerAdapter extends ItemAdapter {

    /**
     * Starts false. Nothing in this adapter sets it back once expandAll runs.
     */
    private boolean expanded = false;

    public TrackerAdapter() {
        registerDelegate(new TrackerItem());
    }

    public class TrackerItem extends ItemDelegate<TrackerList.Tracker> {
        @Override
        public int getLayoutId() {
            return R.layout.user_item_express_tracker;
        }

        @Override
        public void onBind(TrackerList.Tracker item, ItemViewHolder holder, int position) {
            super.onBind(item, holder, position);

            TextView tv_date = (TextView) holder.findView(R.id.tv_date);
            TextView tv_time = (TextView) holder.findView(R.id.tv_time);
            TrackerLine tracker_line = (TrackerLine) holder.findView(R.id.tracker_line);
            TextView tv_status = (TextView) holder.findView(R.id.tv_status);
            TextView tv_status_content = (TextView) holder.findView(R.id.tv_status_content);
            // Position 0 gets the highlight point color and the top-level text colors. The other
            // rows use the grey point and the third-level colors, and each branch resets every
            // color it touches for recycled rows.
            boolean isBaseItem = position == 0;
            if (isBaseItem) {
                tracker_line.setPointColor(tracker_line.getResources().getColor(R.color.color_red_highlight));
                tv_status.setTextColor(holder.rootView.getResources().getColor(R.color.color_top_level_tilte));
                tv_status_content.setTextColor(holder.rootView.getResources().getColor(R.color.color_top_level_tilte));
            } else {
                tracker_line.setPointColor(holder.rootView.getResources().getColor(R.color.windows_background_grey));
                tv_status.setTextColor(holder.rootView.getResources().getColor(R.color.color_third_level_tilte));
                tv_status_content.setTextColor(holder.rootView.getResources().getColor(R.color.color_third_level_tilte));
            }
            // Uses the overridden count, so while collapsed the single shown row is both the first
            // and the last row.
            if (position == TrackerAdapter.this.getItemCount() - 1) {
                tracker_line.setPointMode(true);
            } else {
                tracker_line.setPointMode(false);
            }
            // The accept time must match this pattern. The row then shows a month-day date and a
            // separate time taken from the parsed value.
            Date acceptTime = DateUtils.parseDate(item.getAcceptTime(), "yyyy-MM-dd HH:mm:ss");
            tv_date.setText(DateUtils.formatDate(acceptTime, "MM-dd"));
            tv_time.setText(DateUtils.formatTime(acceptTime));
            // The status view is hidden on every bind. Only the colors set above and the station
            // text remain in effect.
            tv_status.setVisibility(View.GONE);
            tv_status_content.setText(item.getAcceptStation());
        }
    }

    public void expandAll() {
        expanded = true;
        // A full refresh is needed because getItemCount changes its answer from 1 to the real
        // size.
        notifyDataSetChanged();
    }

    // Only the first entry is shown until the list is expanded
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();

        // An empty list stays at zero rows instead of reporting the one collapsed row.
        if (itemCount == 0) return 0;

        if (expanded) return super.getItemCount();

        return 1;
    }
}
