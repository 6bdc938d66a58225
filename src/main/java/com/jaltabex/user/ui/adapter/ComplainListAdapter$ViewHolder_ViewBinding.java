/*
 * Fills and clears the view fields of ComplainListAdapter.ViewHolder for one complaint row. The
 * constructor assigns all eight fields from the row's view. unbind nulls them and may run only
 * once, throwing IllegalStateException on a repeat.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.user.R;

/**
 * Looks up the eight row views by R ids. A missing id or a wrong type fails at bind time
 * with the quoted field name.
 */
public class ComplainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks a binding already released.
   */
  private ComplainListAdapter.ViewHolder target;

  @UiThread
  public ComplainListAdapter$ViewHolder_ViewBinding(ComplainListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvComplainType = Utils.findRequiredViewAsType(source, R.id.tv_complain_type, "field 'tvComplainType'", TextView.class);
    target.tvComplainProgress = Utils.findRequiredViewAsType(source, R.id.tv_complain_progress, "field 'tvComplainProgress'", TextView.class);
    // ivGoodsCover is looked up as a Fresco SimpleDraweeView, so the layout must use that class at
    // this id.
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsProperty = Utils.findRequiredViewAsType(source, R.id.tv_goods_property, "field 'tvGoodsProperty'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, because this binding sets no listeners to detach.
    target.tvComplainType = null;
    target.tvComplainProgress = null;
    target.ivGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsProperty = null;
    target.tvGoodsCount = null;
    target.tvGoodsMoney = null;
    target.tvTime = null;
  }
}
