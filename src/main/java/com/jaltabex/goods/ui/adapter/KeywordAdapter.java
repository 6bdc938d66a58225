/*
 * Renders plain keyword strings as TextView tags inside the LSUI widget, using the same item
 * layout as the hot-word tags.
 */
package com.jaltabex.goods.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.framework.widget.lsui.LSUIAdapter;
import com.jaltabex.goods.R;

public class KeywordAdapter extends LSUIAdapter {

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void bindClick(Object o, View view, int i) {
        bindKeyword((String)o, (TextView)view, i);
    }

    public void bindKeyword(String keyword, TextView textView, int position){
        // super.bindClick keeps the parent's click binding and avoids re-entering the override
        // above.
        super.bindClick(keyword, textView, position);
        textView.setText(keyword);
    }

    public TextView createItemView(ViewGroup parent, int viewType) {
        TextView button = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.goods_search_item, parent, false);
        return button;
    }
}
