package com.jaltabex.framework.basic.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Binds one view type. findViewById and setText use the holder saved by onBind, so an override of
 * onBind must call super first.
 */
public abstract class ItemDelegate<T> {

    public abstract int getLayoutId();

    ItemViewHolder viewHolder;

    public <V extends View> V findViewById(int viewId){
        return viewHolder.findView(viewId);
    }

    /**
     * Does nothing when the id is missing or the view is not a TextView.
     */
    public void setText(int viewId, String text){
        View view = findViewById(viewId);
        if(view != null && view instanceof TextView){
            TextView textView = (TextView) view;
            textView.setText(text);
        }
    }

    public void onBind(T data, ItemViewHolder holder, int position){
        viewHolder = holder;
    }

    public boolean isForViewType(T data, int position){
        return true;
    }

    public int getViewType(){
        return 0;
    }
}
