/*
 * Generated Butter Knife binder that assigns GoodsRateImgPreviewActivity's six view fields from
 * the inflated layout and nulls them again on unbind. Each lookup requires the view to exist with
 * the declared type.
 */
package com.jaltabex.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.photoView.PhotoViewLayout;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.widget.SkuSelectLayout;

public class GoodsRateImgPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private GoodsRateImgPreviewActivity target;

  @UiThread
  public GoodsRateImgPreviewActivity_ViewBinding(GoodsRateImgPreviewActivity target, View source) {
    this.target = target;

    // source is the root searched for each id; the quoted string names the field in the error
    // message when a lookup fails.
    target.layPhotoView = Utils.findRequiredViewAsType(source, R.id.lay_photo_view, "field 'layPhotoView'", PhotoViewLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.skuSelector = Utils.findRequiredViewAsType(source, R.id.sku_selector, "field 'skuSelector'", SkuSelectLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRateImgPreviewActivity target = this.target;
    // Guards against clearing twice; the reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPhotoView = null;
    target.ivClose = null;
    target.tvPosition = null;
    target.tvGoodsTitle = null;
    target.tvBuy = null;
    target.skuSelector = null;
  }
}
