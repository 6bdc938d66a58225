/*
 * Binds a shortcut row's icon, title and clickable layout to ShortCutAdapter.ViewHolder, and
 * unbind nulls those fields again, only once. Each lookup by id in the source view fails with an
 * exception naming the field if the view is missing or has a different type.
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

public class ShortCutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortCutAdapter.ViewHolder target;

  @UiThread
  public ShortCutAdapter$ViewHolder_ViewBinding(ShortCutAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodsHomeShortcutIcon = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_icon, "field 'goodsHomeShortcutIcon'", SimpleDraweeView.class);
    target.goodsHomeShortcutTitle = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_title, "field 'goodsHomeShortcutTitle'", AppCompatTextView.class);
    target.goodsHomeShortcutItemLayout = Utils.findRequiredViewAsType(source, R.id.goods_home_shortcut_item_layout, "field 'goodsHomeShortcutItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortCutAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsHomeShortcutIcon = null;
    target.goodsHomeShortcutTitle = null;
    target.goodsHomeShortcutItemLayout = null;
  }
}
