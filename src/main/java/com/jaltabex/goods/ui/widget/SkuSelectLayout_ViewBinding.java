/*
 * Binds twelve views inside a SkuSelectLayout by resource id, using the ButterKnife Unbinder
 * pattern. The constructor looks up each id under the given view and writes the result into the
 * target's field. unbind sets those same fields to null and forgets the target, so a second unbind
 * call fails.
 */
package com.jaltabex.goods.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class SkuSelectLayout_ViewBinding implements Unbinder {
  private SkuSelectLayout target;

  @UiThread
  public SkuSelectLayout_ViewBinding(SkuSelectLayout target, View view) {
    this.target = target;

    // Throws if the id is absent or the view is not of the named class, and the quoted field name
    // appears in that error message.
    target.ivCloseChooseLay = Utils.findRequiredViewAsType(view, R.id.iv_close_choose_lay, "field 'ivCloseChooseLay'", ImageView.class);
    target.chooseGoodsImageView = Utils.findRequiredViewAsType(view, R.id.chooseGoodsImageView, "field 'chooseGoodsImageView'", SimpleDraweeView.class);
    target.chooseMoneyTextView = Utils.findRequiredViewAsType(view, R.id.chooseMoneyTextView, "field 'chooseMoneyTextView'", AppCompatTextView.class);
    target.chooseNameTextView = Utils.findRequiredViewAsType(view, R.id.chooseNameTextView, "field 'chooseNameTextView'", AppCompatTextView.class);
    // findRequiredView only checks that the view exists and does no cast, unlike the typed lookups
    // around it.
    target.chooseLineOneView = Utils.findRequiredView(view, R.id.chooseLineOneView, "field 'chooseLineOneView'");
    target.chooseValueRecyclerView = Utils.findRequiredViewAsType(view, R.id.chooseValueRecyclerView, "field 'chooseValueRecyclerView'", RecyclerView.class);
    target.chooseSubTextView = Utils.findRequiredViewAsType(view, R.id.chooseSubTextView, "field 'chooseSubTextView'", AppCompatTextView.class);
    target.chooseNumberEditText = Utils.findRequiredViewAsType(view, R.id.chooseNumberEditText, "field 'chooseNumberEditText'", AppCompatEditText.class);
    target.chooseAddTextView = Utils.findRequiredViewAsType(view, R.id.chooseAddTextView, "field 'chooseAddTextView'", AppCompatTextView.class);
    target.chooseRelativeLayout = Utils.findRequiredViewAsType(view, R.id.chooseRelativeLayout, "field 'chooseRelativeLayout'", RelativeLayout.class);
    target.tvOkBuy = Utils.findRequiredViewAsType(view, R.id.tv_ok_buy, "field 'tvOkBuy'", TextView.class);
    target.nightTextView = Utils.findRequiredView(view, R.id.nightTextView, "field 'nightTextView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuSelectLayout target = this.target;
    // Throws IllegalStateException when unbind has already run, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are set to null, so the check above catches a repeat call.
    this.target = null;

    target.ivCloseChooseLay = null;
    target.chooseGoodsImageView = null;
    target.chooseMoneyTextView = null;
    target.chooseNameTextView = null;
    target.chooseLineOneView = null;
    target.chooseValueRecyclerView = null;
    target.chooseSubTextView = null;
    target.chooseNumberEditText = null;
    target.chooseAddTextView = null;
    target.chooseRelativeLayout = null;
    target.tvOkBuy = null;
    target.nightTextView = null;
  }
}
