/*
 * Binds GoodsBannerCell's image field to its view by id and clears it again on unbind. The
 * one-argument constructor searches the cell itself for the view.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class GoodsBannerCell_ViewBinding implements Unbinder {
  private GoodsBannerCell target;

  @UiThread
  public GoodsBannerCell_ViewBinding(GoodsBannerCell target) {
    this(target, target);
  }

  @UiThread
  public GoodsBannerCell_ViewBinding(GoodsBannerCell target, View source) {
    this.target = target;

    target.goodsCellBannerImg = Utils.findRequiredViewAsType(source, R.id.goods_cell_banner_img, "field 'goodsCellBannerImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBannerCell target = this.target;
    // A second unbind throws, because the target is dropped after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsCellBannerImg = null;
  }
}
