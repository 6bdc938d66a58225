/*
 * Displays one banner image for a Tangram cell and reports it to analytics. init inflates the
 * layout and binds the image view with ButterKnife. cellInited registers the cell as click
 * listener and sends at most one report: a shop banner report when the cell has "shop_id",
 * otherwise an ad report built from the "webparam" JSON. postBindView loads the image and
 * registers the click for the cell type, and postUnBindView clears that registration, so the two
 * must pair.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.zennora.mall.R;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.fresco.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBannerCell extends FrameLayout implements ITangramViewLifeCycle {

    @BindView(R.id.goods_cell_banner_img)
    SimpleDraweeView goodsCellBannerImg;
    /**
     * Kept only for its hashCode, which both reports pass as their first argument.
     */
    Context context;

    public GoodsBannerCell(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GoodsBannerCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GoodsBannerCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.goods_cell_banner, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void postBindView(BaseCell cell) {
        final String imgUrl = cell.optStringParam("imagesrc");
        ImageLoader.loadThumbnail(goodsCellBannerImg, imgUrl);
        cell.setOnClickListener(this, cell.type);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        cell.clearClickListener(this, cell.type);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);

        if (cell.hasParam("shop_id")) {
            String shopId = cell.optStringParam("shop_id");
            String shopTitle = cell.optStringParam("shop_title");
            int imgPosition = cell.pos;
            String imageSrc = cell.optStringParam("imagesrc");
            BiReporter.reportShopBanner(context.hashCode(), shopId, shopTitle, imageSrc, String.valueOf(imgPosition));
        } else {
            String imageSrc = cell.optStringParam("");
            String webParam = cell.optStringParam("webparam");
            // An empty or missing webparam sends no report; a JSON parse failure is printed and
            // also sends no report.
            if (!TextUtils.isEmpty(webParam)) {
                try {
                    JSONObject miniProgramInfo = new JSONObject(webParam);
                    String activityId = miniProgramInfo.optString("activity_id");
                    BiReporter.reportBannerAd(context.hashCode(), String.valueOf(cell.pos), imageSrc, activityId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is measured AT_MOST a very large value, so the banner takes the height its
        // content asks for, as with wrap_content, whatever limit the parent set.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
