/*
 * An image cell for Tangram pages that stretches its picture to fill the view, reports an
 * ad-exposure event when the framework first initializes it, and loads the picture from the
 * imagesrc param on each bind. Tangram calls cellInited before postBindView. cellInited picks the
 * report by whether the cell data has a shop_id: shop cells go to reportShopSingleAd. Other cells
 * report only when they have a non-empty webparam JSON, and then only if their stringType is
 * single_pic_item or double_pic_item.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.fresco.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个的图片Cell
 */

public class SimpleImgCell extends RatioImageCell implements ITangramViewLifeCycle {
    /**
     * Kept from the constructor so that cellInited can pass context.hashCode() as the first
     * argument of all three BiReporter calls.
     */
    private Context context;

    public SimpleImgCell(Context context) {
        super(context);
        init();
        this.context = context;
    }

    public SimpleImgCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        this.context = context;
    }

    public SimpleImgCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        this.context = context;
    }

    private void init() {
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @CellRender
    @Override
    public void cellInited(BaseCell cell) {
        // BaseCell serves as the view's OnClickListener and forwards taps to the click support
        // registered for the page.
        setOnClickListener(cell);

        // Any exception from reading params or reporting is swallowed here, so a malformed cell
        // does not stop initialization.
        try {
            if (cell.hasParam("shop_id")) {
                String url = cell.optStringParam("shop_id");
                String title = cell.optStringParam("shop_title");
                int position = cell.pos;
                String imageUrl = cell.optStringParam("imagesrc");
                // The position is sent as text, so a cell at pos 3 reports "3".
                BiReporter.reportShopSingleAd(context.hashCode(), url, title, imageUrl, String.valueOf(position));
            } else {
                String contentUrl = cell.optStringParam("");
                String position = String.valueOf(cell.pos);

                String action = cell.optStringParam("webparam");
                if (!TextUtils.isEmpty(action)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(action);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // optString returns empty text for a missing key, so a webparam without
                    // activity_id reports an empty activity ID.
                    String activityID = jsonObject.optString("activity_id");

                    // Only these two types report. A cell of any other stringType that has a
                    // webparam sends nothing.
                    if (cell.stringType.equals("single_pic_item")) {
                        BiReporter.reportWaistAd(context.hashCode(), contentUrl, position, "", activityID);
                    }
                    if (cell.stringType.equals("double_pic_item")) {
                        BiReporter.reportDoubleAd(context.hashCode(), contentUrl, position, "", activityID);
                    }
                }
            }


        } catch (Exception e) {
        }
    }

    @CellRender
    @Override
    public void postBindView(BaseCell cell) {
        String imgUrl = cell.optStringParam("imagesrc");
        // The image is loaded on every bind, not at init, because Tangram reuses views for
        // different cells.
        ImageLoader.loadImageFromUrl(this, imgUrl);
    }

    @CellRender
    @Override
    public void postUnBindView(BaseCell cell) {
    }

}
