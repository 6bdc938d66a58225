/*
 * A product tile for a two-column goods list driven by Tangram. init inflates the layout, caches
 * the child views in public fields and gives the image a first square size. cellInited makes the
 * whole tile use the cell as its click handler and records an exposure event. postBindView then
 * fills the image, shortened title, price and sold count from the cell's parameters, resizes the
 * image, and sets a tap handler on the inner layout that opens the goods detail and reports the
 * click.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.image.ImageLoader;
import com.jaltabex.framework.bi.BIEventCache;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.BiReporter;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

/**
 * @名称：2 count 类型的 Itemview
 */
public class GoodsCount2ItemCell extends FrameLayout implements ITangramViewLifeCycle {

    public SimpleDraweeView mainImageView;
    public AppCompatTextView nameTextView;
    public AppCompatTextView moneyTextView;
    public AppCompatTextView saleTextView;
    public RelativeLayout mainRelativeLayout;

    public Context context;

    public GoodsCount2ItemCell(@NonNull Context context) {
        super(context);
        this.context = context;

        init();
    }

    public GoodsCount2ItemCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public GoodsCount2ItemCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell is the click handler for the whole frame, but taps on mainRelativeLayout go to
        // the listener that postBindView sets on it.
        setOnClickListener(cell);

        // cid must be a decimal integer string, or Integer.parseInt throws NumberFormatException
        // here.
        BIEventCache.addLizardFullShow(Integer.parseInt(cell.optStringParam("cid")),String.valueOf(cell.pos),"",cell.optStringParam("cid"),cell.optStringParam("item_id"));

    }

    public void init() {
        View itemView = inflate(getContext(), R.layout.goods_goods_list_count2_item, this);
        mainRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.mainRelativeLayout);
        mainImageView = (SimpleDraweeView) itemView.findViewById(R.id.mainImageView);
        nameTextView = (AppCompatTextView) itemView.findViewById(R.id.nameTextView);
        moneyTextView = (AppCompatTextView) itemView.findViewById(R.id.moneyTextView);
        saleTextView = (AppCompatTextView) itemView.findViewById(R.id.saleTextView);

        ViewGroup.LayoutParams layoutParams = mainImageView.getLayoutParams();
        // Sets both sides to half the screen width minus 16, for example 1080 / 2 - 16 = 524 on a
        // 1080-wide screen. postBindView later replaces this size.
        layoutParams.width = layoutParams.height = DensityUtils.getScreenWidth() / 2 - 16;
        mainImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // This size has no 16 margin, so a bound tile's image is half the screen width, for
        // example 540 for a 1080-wide screen.
        int width = DensityUtils.getScreenWidth() / 2;

        if(!StringUtils.isEmpty(cell.optStringParam("image_default_id"))) {
            ImageLoader.loadUrl(mainImageView,cell.optStringParam("image_default_id"));
            mainImageView.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the image's space in the layout, so a tile without a picture keeps
            // the same height as its neighbours.
            mainImageView.setVisibility(INVISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = mainImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mainImageView.setLayoutParams(layoutParams);

        String title = cell.optStringParam("title");
        // Titles longer than 14 characters are cut to their first 14, with no ellipsis added.
        if (title.length() > 14) {
            title = title.substring(0, 14);
        }

        nameTextView.setText(title);


        // Html.fromHtml draws the currency sign smaller than the formatted price that follows it.
        moneyTextView.setText(Html.fromHtml("<small>￥ </small>" + StringUtils.formatPrice(cell.optStringParam("price"))));
        saleTextView.setText("已疯抢");
        saleTextView.append(String.valueOf(cell.optStringParam("sold_quantity")));
        saleTextView.append("件");

        // A new listener is set on each bind and captures the current cell, so a recycled view
        // opens the item it now shows.
        mainRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickUtils counts as repeated is ignored, so a double tap opens the
                // detail page only once and logs one click.
                if(!ClickUtils.isRepeatedClick()) {
                    // item_id is read here as an int for routing, while cellInited reads it as a
                    // string.
                    GoodsRouteUtils.openDetail(cell.optIntParam("item_id"), "", "", "", "");

                    BiReporter.trackLizardItemClick(
                            String.valueOf(cell.pos),
                            String.valueOf(cell.optIntParam("item_id")),
                            cell.optStringParam("cid"));
                    BIViewTracker.reportViewTag(v);
                }
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
