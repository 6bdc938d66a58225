/*
 * Binds the three views of a category shortcut row onto a CategotyAdapter.ViewHolder and clears
 * them again. The constructor must run first, looking up each view by id in the inflated row.
 * unbind then nulls the same fields, and it can do so only once.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class CategotyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CategotyAdapter.ViewHolder target;

    @UiThread
    public CategotyAdapter$ViewHolder_ViewBinding(CategotyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or the view is of another type, so the layout
        // and these fields must stay in step.
        target.goodsHomeShortcutIcon = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_icon, "field 'goodsHomeShortcutIcon'", SimpleDraweeView.class);
        target.goodsHomeShortcutTitle = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_title, "field 'goodsHomeShortcutTitle'", AppCompatTextView.class);
        target.goodsHomeShortcutItemLayout = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_item_layout, "field 'goodsHomeShortcutItemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategotyAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsHomeShortcutIcon = null;
        target.goodsHomeShortcutTitle = null;
        target.goodsHomeShortcutItemLayout = null;
    }
}
