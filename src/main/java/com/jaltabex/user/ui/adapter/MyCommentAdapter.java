/*
 * Binds the user's own reviews into a RecyclerView. onCreateViewHolder and onBindViewHolder
 * forward to createHolder and bindHolder. bindHolder reports each row to BiReporter, fills the
 * goods summary and verdict, and lays out the review photos in a FlexboxLayout whose child views
 * are reused between binds. The backing list can be replaced with setRates or extended with
 * addRates, and both refresh the whole list.
 */
package com.jaltabex.user.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.user.http.model.response.MineRateList.MineRate;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case the list shows nothing. addRates creates a list on demand.
     */
    private List<MineRate> rates;
    private Context context;
    private int pageSource;

    public MyCommentAdapter(Context context, int pageSource, List<MineRate> rates) {
        this.rates = rates;
        this.context = context;
        this.pageSource = pageSource;
    }

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the row itself.
     */
    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_rate, parent, false));
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        MineRate mineRate = rates.get(position);
        BiReporter.reportLizardItem(pageSource, String.valueOf(position), "", "", String.valueOf(mineRate.getItem_id()),"", "");
        if (!StringUtils.isEmpty(mineRate.getItem_pic())) {
            ImageLoader.loadImageFromUrl(holder.rateGoodsIcon, mineRate.getItem_pic());
        } else {
            // Clears the image when there is no picture URL, so a recycled row does not keep an
            // earlier item's image.
            holder.rateGoodsIcon.setImageURI((Uri) null);
        }
        holder.rateGoodsTitle.setText(mineRate.getItem_title());
        holder.rateGoodsSpec.setText(mineRate.getSpec_nature_info());
        // The currency sign is put in front of the formatted price.
        holder.rateGoodsPrice.setText("\u00A5" + StringUtils.formatPrice(mineRate.getItem_price()));
        String result = mineRate.getResult();
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string. That value, and any unknown value, takes the default branch shared with "good".
        switch (result == null ? "" : result) {
            case "good":
            default:
                holder.resultTextView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_commit_good), null, null, null);
                holder.resultTextView.setText("好评");
                break;
            case "bad":
                holder.resultTextView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_commit_bad), null, null, null);
                holder.resultTextView.setText("差评");
                break;
            case "neutral":
                holder.resultTextView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_commit_good), null, null, null);
                holder.resultTextView.setText("中评");
                break;

        }
        holder.contentTextView.setText(mineRate.getContent());
        // Photo views inside rateAddPic are kept across binds. Existing children are reused for
        // the first photos, new ones are added when more are needed, and extra children are hidden
        // afterwards.
        List<String> rate_pic = mineRate.getRate_pic();
        if (rate_pic != null) {
            for (int i = 0; i < rate_pic.size(); i++) {
                if(i < holder.rateAddPic.getChildCount()){
                    View view = holder.rateAddPic.getChildAt(i);
                    if(view instanceof SimpleDraweeView){
                        // The tag is updated even on reused views. Their click listener, attached
                        // when the view was created, opens whatever URL the tag holds now.
                        view.setTag(rate_pic.get(i));
                        ImageLoader.loadImageFromUrl((SimpleDraweeView)view, rate_pic.get(i));
                    }
                    view.setVisibility(View.VISIBLE);
                }else {
                    // Only newly created views get layout params and a click listener. Reused
                    // views keep both from when they were created.
                    SimpleDraweeView view = new SimpleDraweeView(context);
                    holder.rateAddPic.addView(view);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        // Square cells, three per row
                        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) layoutParams;
                        // Three square cells fit in a row. For example, on a 1080 px screen where
                        // dpToPx(47) returns 141, the width is (1080 - 141) / 3 = 313 px, and the
                        // height is also 313 px.
                        params.width = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(47F)) / 3;
                        params.leftMargin = DensityUtils.dpToPx(3F);
                        params.bottomMargin = DensityUtils.dpToPx(3F);
                        params.height = params.width;
                        params.setMinWidth(params.width);
                        params.setMinWidth(params.width);
                        view.setLayoutParams(layoutParams);
                    }
                    view.setTag(rate_pic.get(i));
                    ImageLoader.loadImageFromUrl(view, rate_pic.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!ClickUtils.isRepeatedClick()){
                                UserRouteUtils.openPhotoView((String) v.getTag());
                                TraceUtil.trackView(v);
                            }
                        }
                    });
                }
            }
            // Hides leftover children from a previous bind that had more photos. With 2 photos and
            // 5 children, children 2 to 4 are hidden.
            for (int i = rate_pic.size(); i< holder.rateAddPic.getChildCount(); i++){
                View view = holder.rateAddPic.getChildAt(i);
                view.setVisibility(View.GONE);
            }

            // A non-null but empty photo list still leaves the container visible, with every child
            // hidden.
            holder.rateAddPic.setVisibility(View.VISIBLE);
        } else {
            holder.rateAddPic.setVisibility(View.GONE);
        }
        // The timestamp is treated as seconds and scaled to milliseconds. The long literal keeps
        // the multiplication in long arithmetic.
        holder.rateTimeView.setText(DateUtils.formatTimestamp(mineRate.getCreated_time() * 1000L));
    }

    public void setRates(List<MineRate> rates){
        // Keeps the given list object itself, so later addRates calls append into that caller's
        // list.
        this.rates = rates;
        notifyDataSetChanged();
    }

    public void addRates(List<MineRate> mineRates){
        // Null or empty input returns without a refresh.
        if(mineRates == null || mineRates.isEmpty()){
            return;
        }
        if(rates == null){
            rates = new ArrayList<MineRate> ();
        }
        // Appends to the existing list object in place, then refreshes every row, not just the new
        // range.
        rates.addAll(mineRates);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rates == null ? 0 : rates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((MyCommentAdapter.ViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentTextView)
        AppCompatTextView contentTextView;
        @BindView(R.id.mainRelativeLayout)
        RelativeLayout mainRelativeLayout;
        @BindView(R.id.rateAddPic)
        FlexboxLayout rateAddPic;
        @BindView(R.id.rateGoodsIcon)
        SimpleDraweeView rateGoodsIcon;
        @BindView(R.id.rateGoodsPrice)
        AppCompatTextView rateGoodsPrice;
        @BindView(R.id.rateGoodsSpec)
        AppCompatTextView rateGoodsSpec;
        @BindView(R.id.rateGoodsTitle)
        AppCompatTextView rateGoodsTitle;
        @BindView(R.id.rateTimeView)
        AppCompatTextView rateTimeView;
        @BindView(R.id.resultTextView)
        AppCompatTextView resultTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
