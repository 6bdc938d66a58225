/*
 * Binds the seven views of a goods row holder and releases them again. The constructor looks up
 * each id in the inflated row view, checks the view's type and stores it in the holder's field.
 * ButterKnife finds this class by name when the holder's constructor calls ButterKnife.bind, and
 * unbind clears the same fields.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;

public class MyTradeListAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MyTradeListAdapter.GoodsViewHolder target;

  @UiThread
  public MyTradeListAdapter$GoodsViewHolder_ViewBinding(MyTradeListAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsSize = Utils.findRequiredViewAsType(source, R.id.goodsSize, "field 'mGoodsSize'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goodsAmount, "field 'mGoodsAmount'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goodsContainer, "field 'mGoodsContainer'", LinearLayout.class);
    // The divider is kept as a plain View, so only its presence is checked, not its type.
    target.mGoodsDivider = Utils.findRequiredView(source, R.id.goodsDivider, "field 'mGoodsDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradeListAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsSize = null;
    target.mGoodsPrice = null;
    target.mGoodsAmount = null;
    target.mGoodsContainer = null;
    target.mGoodsDivider = null;
  }
}
