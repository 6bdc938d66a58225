/*
 * Binds the views of a trade footer holder: item count, total, the status container with its three
 * action buttons, and a divider. The constructor resolves each id against the row view and stores
 * it on the holder. unbind drops the holder reference first and then nulls every field, so a
 * holder can be unbound only once.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class MyTradeListAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private MyTradeListAdapter.OtherViewHolder target;

  @UiThread
  public MyTradeListAdapter$OtherViewHolder_ViewBinding(MyTradeListAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'mOrderAmount'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    // The id is tradeStatusContainer while the field is mStatusContainer; the id, not the field
    // name, decides the lookup.
    target.mStatusContainer = Utils.findRequiredViewAsType(source, R.id.tradeStatusContainer, "field 'mStatusContainer'", LinearLayout.class);
    target.mTradeCancel = Utils.findRequiredViewAsType(source, R.id.tradeCancel, "field 'mTradeCancel'", TextView.class);
    target.mTradeReminderPay = Utils.findRequiredViewAsType(source, R.id.tradeReminderPay, "field 'mTradeReminderPay'", TextView.class);
    target.mTradeConfirmRade = Utils.findRequiredViewAsType(source, R.id.tradeConfirmRate, "field 'mTradeConfirmRade'", TextView.class);
    target.mOtherDivider = Utils.findRequiredView(source, R.id.OtherDivider, "field 'mOtherDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradeListAdapter.OtherViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderAmount = null;
    target.mTotalPrice = null;
    target.mStatusContainer = null;
    target.mTradeCancel = null;
    target.mTradeReminderPay = null;
    target.mTradeConfirmRade = null;
    target.mOtherDivider = null;
  }
}
