/*
 * Shows tracking entries in a RecyclerView, one row per tracker. The list starts collapsed to its
 * first entry, and expand() reveals every entry. onBindViewHolder highlights row 0 and gives the
 * last shown row a different point mode. It then fills the date, the time and the text from the
 * tracker.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.common.util.DateUtils;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.UserInfo.TrackerList;
import com.jaltabex.user.ui.view.TrackerLine;

import java.util.Date;
import java.util.List;

public class TrackersAdapter extends RecyclerView.Adapter<TrackersAdapter.ViewHolder> {
    /**
     * Only expand() changes this, and only to true. Neither setTrackers nor anything else resets
     * it.
     */
    private boolean expanded = false;
    private List<TrackerList.Tracker> trackers;
    private TrackerListener listener;

    public interface TrackerListener {}

    /**
     * The list is kept by reference, and null is allowed: getItemCount then reports 0 rows.
     */
    public TrackersAdapter(List<TrackerList.Tracker> trackers) {
        this.trackers = trackers;
        this.listener = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_express_tracker, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * A full refresh is used because the row count jumps from 1 to the list size.
     */
    public void expand() {
        expanded = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        TrackerList.Tracker tracker = trackers.get(position);
        // Position 0 is the first element of the list. It gets the highlight colours, and every
        // other row gets the grey ones.
        if (position == 0) {
            viewHolder.trackerLine.setPointColor(viewHolder.trackerLine.getResources().getColor(R.color.color_red_highlight));
            viewHolder.tvStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.color_top_level_tilte));
            viewHolder.tvStatusContent.setTextColor(viewHolder.itemView.getResources().getColor(R.color.color_top_level_tilte));
        }
        else {
            viewHolder.trackerLine.setPointColor(viewHolder.trackerLine.getResources().getColor(R.color.windows_background_grey));
            viewHolder.tvStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.color_third_level_tilte));
            viewHolder.tvStatusContent.setTextColor(viewHolder.itemView.getResources().getColor(R.color.color_third_level_tilte));
        }
        // Example with 3 trackers: collapsed, the count is 1, so row 0 is also the last row and
        // gets point mode true. Expanded, only row 2 does.
        if (position == getItemCount() - 1) {
            viewHolder.trackerLine.setPointMode(true);
        }
        else {
            viewHolder.trackerLine.setPointMode(false);
        }

        // acceptTime must match the year-month-day hour:minute:second pattern. The row shows it as
        // month-day plus the time from formatTime.
        Date date = DateUtils.parseDate(tracker.getAcceptTime(), "yyyy-MM-dd HH:mm:ss");
        String strDate = DateUtils.formatDate(date, "MM-dd");
        viewHolder.tvDate.setText(strDate);
        String strTime = DateUtils.formatTime(date);
        viewHolder.tvTime.setText(strTime);
        // The status view is hidden on every row, even though its colour is still set above.
        viewHolder.tvStatus.setVisibility(View.GONE);
        viewHolder.tvStatusContent.setText(tracker.getAcceptStation());
    }

    /**
     * The expanded state carries over to the new list.
     */
    public void setTrackers(List<TrackerList.Tracker> trackers) {
        this.trackers = trackers;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list yields 0 rows whatever the value of expanded.
     */
    @Override
    public int getItemCount() {
        // Only the latest entry is shown until expand() is called.
        return trackers == null || trackers.isEmpty() ? 0 : (expanded ? trackers.size() : 1);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tracker_line)
        TrackerLine trackerLine;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_status_content)
        TextView tvStatusContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
