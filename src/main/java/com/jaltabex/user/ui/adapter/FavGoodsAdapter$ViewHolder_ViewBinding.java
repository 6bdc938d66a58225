/*
 * Connects a FavGoodsAdapter.ViewHolder to the views of one item layout. The constructor finds six
 * child views of source by id, checks each against the expected type, and stores them in the
 * holder's fields. unbind later clears those fields and the stored target, so the bindings can be
 * cleared only once.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.user.R;

public class FavGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private FavGoodsAdapter.ViewHolder target;

  @UiThread
  public FavGoodsAdapter$ViewHolder_ViewBinding(FavGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id, or the view has another type; the
    // quoted text names the holder field in that error.
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", SimpleDraweeView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.marketPriceTextView = Utils.findRequiredViewAsType(source, R.id.marketPriceTextView, "field 'marketPriceTextView'", AppCompatTextView.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", AppCompatTextView.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavGoodsAdapter.ViewHolder target = this.target;
    // Copying to a local and then nulling the field makes any later unbind call reach this check
    // and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageView = null;
    target.nameTextView = null;
    target.moneyTextView = null;
    target.marketPriceTextView = null;
    target.saleTextView = null;
    target.mainRelativeLayout = null;
  }
}
