/*
 * A cell for Tangram pages that shows a section title. It inflates its layout into itself and
 * binds the title TextView with ButterKnife. On bind it fills the text from the
 * shop_goods_area_title param, and on unbind it clears the click listener. Its measuring lets the
 * height wrap the content whatever height the parent offers.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.zennora.mall.R;

public class TitleCell extends FrameLayout implements ITangramViewLifeCycle {
    Context context;

    public TitleCell(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitleCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TitleCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * ButterKnife.bind in init assigns this field. It stays null until then, and each constructor
     * calls init right after super.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private void init() {
        // Using this view as the root attaches the inflated views directly under this FrameLayout,
        // so bind can find tv_title among them.
        View view = inflate(getContext(), R.layout.goods_cell_title, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured AT_MOST Integer.MAX_VALUE >> 2 (536870911 px). That value fits in the
        // 30 size bits of a MeasureSpec, and the bound lets the content set its own height. Width
        // still follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void postBindView(BaseCell cell) {
        String title = cell.optStringParam("shop_goods_area_title");
        tvTitle.setText(title);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Undoes the setOnClickListener from cellInited, using the cell's type, so a reused view
        // stops sending taps for this cell.
        cell.clearClickListener(this, cell.type);
    }
}
