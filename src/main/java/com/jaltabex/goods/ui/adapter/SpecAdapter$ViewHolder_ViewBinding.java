/*
 * Wires SpecAdapter.ViewHolder to its layout. The constructor looks up the title and the tag
 * layout by id and assigns them to the holder's fields, and unbind clears them again.
 * findRequiredViewAsType throws if a view is absent or of another type.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecAdapter.ViewHolder holder;

  @UiThread
  public SpecAdapter$ViewHolder_ViewBinding(SpecAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    holder.goodsSpecTitle = Utils.findRequiredViewAsType(source, R.id.goods_spec_title, "field 'goodsSpecTitle'", AppCompatTextView.class);
    holder.goodsSpecContent = Utils.findRequiredViewAsType(source, R.id.goods_spec_content, "field 'goodsSpecContent'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecAdapter.ViewHolder target = holder;
    // A second unbind throws, because the first call sets the holder reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.goodsSpecTitle = null;
    target.goodsSpecContent = null;
  }
}
