/*
 * One order-item row in an add-review form. It shows the product, collects a rating, text and
 * chosen photos, and turns them into JSON. setData fills the product views, remembers the item id
 * and wires the add-photo button to open a picture selector with the current count and the limit.
 * The host feeds chosen photos back through addPictures, which adds a thumbnail per entry and
 * records its uri in selectPictures. Long-pressing a thumbnail removes it from both the layout and
 * the list. The host reads the result through getCommentInfo and getSelectPictures.
 */
package com.jaltabex.store_chart.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc ：添加评价的订单商品item
 */

public class TradeCommentItemView extends LinearLayout {

    private SimpleDraweeView goodsImageView;
    private TextView goodsNameView;
    private TextView goodsSizeView;
    private TextView goodsPriceView;
    private TextView goodsAmountView;
    private LinearLayout goodsContainer;

    private EvaluationView evaluationView;

    private AppCompatEditText commentEditText;
    private FlexboxLayout picLayout;

    private AppCompatImageView addPictureButton;

    private String orderId;
    private int maxPictures;
    /**
     * Set only by the Activity constructor; a view built through the attrs constructor keeps it
     * null, and the picture selector then receives null.
     */
    private Activity activity;

    /**
     * Holds uris in the order they were added. createPictureView and the long-click handler keep
     * it in step with the thumbnails in picLayout.
     */
    private List<String> selectPictures = new ArrayList<>();

    // 上次长按删除图片的时间，用于防止连续误删
    public long lastRemoveTime = 0L;

    /**
     * Delegates with null attrs, which inflates and binds the views, then stores the activity and
     * the limit later passed to the picture selector.
     */
    public TradeCommentItemView(Activity activity, int pictureMaxSize) {
        this(activity, null);
        this.activity = activity;
        this.maxPictures = pictureMaxSize;
    }

    public TradeCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chart_trade_add_comment_item, this);

        goodsImageView = (SimpleDraweeView) findViewById(R.id.goodsImage);
        goodsNameView = (TextView) findViewById(R.id.goodsName);
        goodsSizeView = (TextView) findViewById(R.id.goodsSize);
        goodsPriceView = (TextView) findViewById(R.id.goodsPrice);
        goodsAmountView = (TextView) findViewById(R.id.goodsAmount);
        goodsContainer = (LinearLayout) findViewById(R.id.goodsContainer);

        evaluationView = (EvaluationView) findViewById(R.id.item_regularevaluation_evaluatinview);
        commentEditText = (AppCompatEditText) findViewById(R.id.addCommentEditText);
        picLayout = (FlexboxLayout) findViewById(R.id.addCommentPicLayout);
        addPictureButton = (AppCompatImageView) findViewById(R.id.addCommentButton);

    }

    private SimpleDraweeView createPictureView(String uri) {
        SimpleDraweeView pictureView = new SimpleDraweeView(getContext());
        // Each thumbnail is 65dp square, with 11dp margins on the left and bottom.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(DensityUtils.dpToPx(65), DensityUtils.dpToPx(65));
        params.setMargins(DensityUtils.dpToPx(11), 0, 0, DensityUtils.dpToPx(11));
        pictureView.setLayoutParams(params);
        pictureView.setTag(uri);
        // The uri is recorded as soon as the view is built, before the caller adds the view to the
        // layout.
        selectPictures.add(uri);
        String path = uri;
        // A leading "file:/" is stripped before loading; for example, "file:/sdcard/a.jpg" becomes
        // "sdcard/a.jpg". The tag and the list keep the full uri.
        if (uri.startsWith("file:/")) {
            path = uri.substring("file:/".length());
        }
        ImageLoader.loadLocalFile(pictureView, path);
        pictureView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // A long press within 300 ms of the last removal is ignored, but still consumed by
                // returning true. For example, a press 200 ms after a removal does nothing.
                if (System.currentTimeMillis() - lastRemoveTime > 300) {
                    if (view != null && view.getTag() != null) {
                        picLayout.removeView(view);
                        String tag = (String) view.getTag();
                        // remove by value drops only the first equal uri, so with a duplicate uri
                        // one entry stays in the list.
                        selectPictures.remove(tag);
                        // After any removal the count is below the cap, so the add button is shown
                        // again.
                        addPictureButton.setVisibility(View.VISIBLE);
                        lastRemoveTime = System.currentTimeMillis();

                    }
                }
                return true;
            }
        });
        return pictureView;
    }

    /**
     * Only the keys are used; the Integer values are ignored. Insertion indexes start at 0, so new
     * thumbnails go to the front of picLayout in map order, ahead of the views already there.
     */
    public void addPictures(LinkedHashMap<String, Integer> pictures) {
        int index = 0;
        Iterator<Map.Entry<String, Integer>> iterator = pictures.entrySet().iterator();
        while (iterator.hasNext()) {
            String uri = iterator.next().getKey();
            picLayout.addView(createPictureView(uri), index);
            index++;
            // The button is hidden once the list holds exactly 5 uris. This is checked after each
            // insert and does not use maxPictures.
            if (selectPictures.size() == 5) {
                addPictureButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds result, content and oid from the rating view, the edit text and the stored item id. A
     * failed put is only printed, and the partly filled object is still returned.
     */
    public JSONObject getCommentInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", evaluationView.getCommentResult());
            jsonObject.put("content", commentEditText.getText().toString());
            jsonObject.put("oid", orderId);
            jsonObject.put("rate_pic", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the live list, so changes made by the caller also change this view's state.
     */
    public List<String> getSelectPictures() {
        return selectPictures;
    }

    public void setData(TradeDetailInfo info) {
        if (info != null) {
            orderId = info.getOid();
            goodsNameView.setText(info.getTitle());
            goodsPriceView.setText("￥" + StringUtils.formatPrice(info.getPrice()));
            goodsSizeView.setText(info.getSpec_nature_info());
            String pic_path = info.getPic_path();
            // A null or empty path falls back to the default goods drawable.
            if (!TextUtils.isEmpty(pic_path)) {
                ImageLoader.loadSmallImage(goodsImageView, pic_path);
            } else {
                goodsImageView.setImageResource(R.drawable.ic_goods_default);
            }

            goodsAmountView.setText("x" + info.getNum());
            // The listener is installed only for non-null info; with null info nothing changes and
            // the button keeps its previous listener, if any.
            addPictureButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!ClickUtils.isRepeatedClick()) {
                        // Passes the current picture count and the limit; selectPictures.size() is
                        // read at click time, so it reflects later additions and removals.
                        UserRouteUtils.openPictureSelector(activity, selectPictures.size(), maxPictures);
                        TraceUtil.trackView(view);
                    }
                }
            });
        }
    }

}
