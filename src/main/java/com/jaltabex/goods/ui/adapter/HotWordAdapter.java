/*
 * Renders hot search words as TextView tags inside the LSUI widget, each showing the word's query
 * text.
 */
package com.jaltabex.goods.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.framework.widget.lsui.LSUIAdapter;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.HotWords;

public class HotWordAdapter extends LSUIAdapter {

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Calls super.bindClick rather than this.bindClick so the parent's click binding runs without
     * coming back into the override below, which would loop.
     */
    public void bindWord(HotWords.Word word, TextView textView, int position){
        super.bindClick(word, textView, position);
        textView.setText(word.getQuery_text());
    }

    @Override
    public void bindClick(Object o, View view, int i) {
        bindWord((HotWords.Word)o, (TextView)view, i);
    }

    public TextView createItemView(ViewGroup parent, int viewType) {
        TextView button = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.goods_search_item, parent, false);
        return button;
    }
}
