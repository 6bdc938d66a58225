/*
 * Binds the single image view of a detail-image row onto a GoodsDeatailImgAdapter.ViewHolder and
 * clears it on unbind.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class GoodsDeatailImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsDeatailImgAdapter.ViewHolder target;

    @UiThread
    public GoodsDeatailImgAdapter$ViewHolder_ViewBinding(GoodsDeatailImgAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the inflated row has no view with this id or the view is not a
        // SimpleDraweeView.
        target.goodsHomeShortcutIcon = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_icon, "field 'goodsHomeShortcutIcon'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDeatailImgAdapter.ViewHolder target = this.target;
        // Unbinding a second time throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsHomeShortcutIcon = null;
    }
}
