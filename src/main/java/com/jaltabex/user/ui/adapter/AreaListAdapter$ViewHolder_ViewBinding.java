/*
 * Wires a list row's name text view into its holder when the binding is built, and clears it on
 * unbind so the holder no longer refers to the row's view. The constructor must run first, and a
 * second unbind throws.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class AreaListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AreaListAdapter.ViewHolder holder;

    @UiThread
    public AreaListAdapter$ViewHolder_ViewBinding(AreaListAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Fails if the view is missing or is not an AppCompatTextView, with the quoted field name
        // in the error message.
        holder.areaItemName = Utils.findRequiredViewAsType(view, R.id.area_item_name, "field 'areaItemName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.areaItemName = null;
    }
}
