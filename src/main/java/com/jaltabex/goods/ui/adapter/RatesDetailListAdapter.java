/*
 * Feeds a RecyclerView of product reviews through two item delegates registered on ItemAdapter: a
 * rate with a real id is drawn as a full review row, and a rate whose id is -1 is drawn as a
 * footer showing its content text. Binding a review row fills name, text, time, avatar, an
 * optional reply and a picture grid, and reports the row to analytics each time it is bound. Rates
 * carrying a picture list are collected in rateList as they are bound, and a picture tap hands
 * that whole list to the preview screen along with the tapped rate's index in it.
 */
package com.jaltabex.goods.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.zennora.mall.R;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.basic.adapter.ItemDelegate;
import com.jaltabex.framework.basic.adapter.ItemViewHolder;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.widget.ImageGridView;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.RateList.Rate;
import com.jaltabex.goods.ui.activity.GoodsRateImgPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class RatesDetailListAdapter extends ItemAdapter<Rate> {

    // Rates with pictures, handed to the image preview screen
    private List<Rate> rateList = new ArrayList<>();
    private Activity activity;
    /**
     * Set once in the constructor and read on every bind, both for the review report and by
     * picture clicks.
     */
    private int filterType;
    private GoodsDetails goodsDetails;
    private BIExtData extData;
    private int pageSource;

    public RatesDetailListAdapter(Activity activity, int PageSource, int filterType) {
        this.activity = activity;
        this.filterType = filterType;
        this.pageSource = PageSource;
        // The two isForViewType tests on id -1 are exact opposites, so every item matches exactly
        // one delegate.
        registerDelegate(new RateItemDelegate());
        registerDelegate(new FooterItemDelegate());
    }

    /**
     * Must run before any picture can be tapped, because the click handler calls
     * goodsDetails.getItem() and passes both values on to the preview screen.
     */
    public void setDetails(GoodsDetails details, BIExtData extData) {
        this.goodsDetails = details;
        this.extData = extData;
    }

    /**
     * Its fields mirror the ids bound by RatesDetailListAdapter$ViewHolder_ViewBinding, while
     * RateItemDelegate looks up its views by id on its own.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rateUserIcon)
        SimpleDraweeView rateUserIcon;
        @BindView(R.id.rateUserName)
        AppCompatTextView rateUserName;
        @BindView(R.id.contentTextView)
        AppCompatTextView contentTextView;
        @BindView(R.id.rateAddPic)
        FlexboxLayout rateAddPic;
        @BindView(R.id.rateTimeView)
        AppCompatTextView rateTimeView;

        protected ViewHolder() {
            super(null);
        }
    }

    class RateItemDelegate extends ItemDelegate<Rate> {

        @Override
        public int getLayoutId() {
            return R.layout.goods_item_list_rete_detail;
        }

        @Override
        public void onBind(final Rate rate, ItemViewHolder holder, final int position) {
            super.onBind(rate, holder, position);
            SimpleDraweeView rateUserIcon = (SimpleDraweeView) findViewById(R.id.rateUserIcon);
            AppCompatTextView rateUserName = (AppCompatTextView) findViewById(R.id.rateUserName);
            AppCompatTextView contentTextView = (AppCompatTextView) findViewById(R.id.contentTextView);
            ImageGridView rateAddPic = (ImageGridView) findViewById(R.id.rateAddPic);
            AppCompatTextView rateTimeView = (AppCompatTextView) findViewById(R.id.rateTimeView);
            LinearLayout layReply = (LinearLayout) findViewById(R.id.lay_reply);
            TextView tvReply = (TextView) findViewById(R.id.tv_reply);
            TextView tvReplyTime = (TextView) findViewById(R.id.tv_reply_time);

            final String biType;
            switch (filterType) {
                case 0:
                    biType = "";
                    break;
                case 1:
                    biType = "";
                    break;
                case 2:
                    biType = "";
                    break;
                case 3:
                    biType = "";
                    break;
                case 4:
                    biType = "";
                    break;
                default:
                    biType = "";
                    break;
            }
            // Sent on every bind, so a row scrolled away and back is reported again; position and
            // rate id are passed as strings.
            BiReporter.reportReview(pageSource,biType, String.valueOf(position),String.valueOf(rate.getRate_id()),extData);
            rateUserName.setText(StringUtils.isEmpty(rate.getUser_name()) ? "" : rate.getUser_name());
            contentTextView.setText(StringUtils.isEmpty(rate.getContent()) ? "" : rate.getContent());
            // created_time is treated as seconds and multiplied by 1000L, so the product is
            // computed in long; for example, 1500000000 becomes 1500000000000, which is beyond int
            // range.
            rateTimeView.setText(DateUtils.formatTimestamp(rate.getCreated_time() * 1000L));
            if (!StringUtils.isEmpty(rate.getHead_img())) {
                ImageLoader.loadImageFromUrl(rateUserIcon, rate.getHead_img());
            } else {
                rateUserIcon.setImageURI("");
            }
            // The reply block appears only for non-empty reply text; otherwise GONE also removes
            // the space it would take.
            if (TextUtils.isEmpty(rate.getReply_content())) {
                layReply.setVisibility(View.GONE);
            } else {
                layReply.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString("" + rate.getReply_content());
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvReply.setText(ss);
                // The reply time uses the same seconds-to-milliseconds conversion in long
                // arithmetic.
                tvReplyTime.setText(DateUtils.formatTimestamp(rate.getReply_time() * 1000L));
            }
            List<String> list = rate.getRate_pic();
            // A null picture list hides the grid, while any non-null list, even an empty one,
            // shows it.
            if (list == null) {
                rateAddPic.setVisibility(View.GONE);
            } else {
                // contains compares with equals, so a rate bound again while scrolling is kept
                // only once, and rateList follows the order in which rates were first bound, not
                // adapter order.
                if (!rateList.contains(rate)) {
                    rateList.add(rate);
                }
                rateAddPic.setOnItemClickListener(new ImageGridView.ImageItemClickListener() {
                    @Override
                    public void onItemClick(int index, View view) {
                        GoodsRateImgPreviewActivity.replaceRates(rateList);
                        ViewCompat.setTransitionName(view, "image");
                        LogUtils.log("PhotoView",rate.getContent());
                        // The starting rate is the rate's position in rateList, not its adapter
                        // position. If rates A and B were first bound with pictures in that order,
                        // tapping B's third picture calls start with rate index 1 and picture
                        // index 2.
                        GoodsRateImgPreviewActivity.start(activity, rateList.lastIndexOf(rate), index, goodsDetails, view, extData);

                        String type = "";
                        // Filter type 0 is the only one that changes the tracked label, to "all";
                        // the others keep the initial value.
                        if (filterType == 0) {
                            type = "all";
                        }
                        GoodsBiTracker.trackCommentPicClick(String.valueOf(goodsDetails.getItem().getItem_id()),AccountManager.instance.getUserId(),type,String.valueOf(index),extData);
                    }
                });
                // The listener is attached first, then the images are set, and only then is the
                // grid made visible.
                rateAddPic.setImages(list);
                rateAddPic.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getViewType() {
            // View type 1 pairs with the test below, which matches any rate whose id is not -1.
            return 1;
        }

        @Override
        public boolean isForViewType(Rate item, int position) {
            return item.getRate_id() != -1;
        }
    }

    class FooterItemDelegate extends ItemDelegate<Rate> {

        @Override
        public int getLayoutId() {
            return R.layout.goods_lay_rate_list_footer;
        }

        @Override
        public void onBind(Rate rate, ItemViewHolder holder, int position) {
            super.onBind(rate, holder, position);
            TextView content = (TextView) findViewById(R.id.tv_content);
            // The footer row shows the content of the id -1 placeholder rate as its text.
            content.setText(rate.getContent());
        }

        @Override
        public int getViewType() {
            // View type 2 keeps the footer apart from the review rows' type 1.
            return 2;
        }

        @Override
        public boolean isForViewType(Rate item, int position) {
            return item.getRate_id() == -1;
        }
    }
}
