/*
 * Fills a shop header layout from a template cell's string params: background picture, logo, name
 * and a goods-count line. Views are looked up once in init, and postBindView writes all four on
 * each bind, so a reused view always shows the current cell. A click on the shop info area opens
 * ShopZhiZhaoPhotoViewActivity whatever cell is bound.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.activity.ShopZhiZhaoPhotoViewActivity;

/**
 * The head of a shop page (cell shop_header): the shop's sign picture behind its logo, its name
 * and how many goods it sells; a tap on them shows the shop's licence.
 */
public class ShopHeaderCell extends FrameLayout implements ITangramViewLifeCycle {

    private SimpleDraweeView background;
    private SimpleDraweeView logo;
    private TextView title;
    private TextView quantity;

    public ShopHeaderCell(Context context) {
        super(context);
        init();
    }

    public ShopHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates into this view itself, so the ids below are found among its own children.
        inflate(getContext(), R.layout.goods_cell_shop_header, this);
        background = (SimpleDraweeView) findViewById(R.id.iv_shop_bg);
        logo = (SimpleDraweeView) findViewById(R.id.iv_shop_logo);
        title = (TextView) findViewById(R.id.tv_shop_title);
        quantity = (TextView) findViewById(R.id.tv_goods_count);
        // The click handler is set once here and reads nothing from the bound cell.
        findViewById(R.id.lay_shop_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopZhiZhaoPhotoViewActivity.start(getContext());
            }
        });
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        ImageLoader.loadImageFromUrl(background, cell.optStringParam("shop_bg_pic"));
        ImageLoader.loadImageFromUrl(logo, cell.optStringParam("shop_logo"));
        title.setText(cell.optStringParam("shop_title"));
        // The count is passed as a string into the string_shop_quantity format resource, so that
        // resource's placeholder decides how it appears.
        quantity.setText(getResources().getString(R.string.string_shop_quantity, cell.optStringParam("shop_quantity")));
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
