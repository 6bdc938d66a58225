/*
 * Shows a fixed end-of-list message in a Tangram cell. init inflates the layout and finds the
 * title view. postBindView writes the same text on every bind and ignores the cell's data, while
 * the other lifecycle callbacks do nothing.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.goods.R;

public class FooterViewCell extends FrameLayout implements ITangramViewLifeCycle {

    private TextView textView;
    private BaseCell cell;

    public FooterViewCell(Context context) {
        super(context);
        init();
    }

    public FooterViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FooterViewCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.goods_cell_footer, this);
        textView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The text does not depend on cell, so every footer instance shows the same message.
        textView.setText("已经到底啦～");
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {
    }
}
