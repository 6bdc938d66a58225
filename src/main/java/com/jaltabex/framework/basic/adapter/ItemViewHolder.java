/*
 * Wraps one inflated row and caches its child views by id in a SparseArray, so each id is normally
 * looked up in the view tree once per holder.
 */
package com.jaltabex.framework.basic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewHolder extends RecyclerView.ViewHolder{

    public android.util.SparseArray<View> views = new android.util.SparseArray<>();
    public View rootView;

    public ItemViewHolder(View itemView) {
         super(itemView);
        rootView = itemView;
    }

    public static ItemViewHolder create(Context context, ViewGroup parent, int layoutId){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = inflater.inflate(layoutId, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public View getRootView(){
        return rootView;
    }

    public <T extends View> T findView(int viewId){
        View view = views.get(viewId);
        // An id that is not found caches null, and null reads as a miss, so it is searched again
        // on every call.
        if(view == null){
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }

        // The cast is unchecked; asking for the wrong view type throws ClassCastException at the
        // caller.
        return (T) view;
    }

}
