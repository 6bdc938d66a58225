/*
 * Binds the complaint detail views to the activity by id and routes clicks on the back icon and
 * the cancel text to onViewClicked. The other views are bound for display only and get no
 * listener. unbind nulls every bound field, detaches both listeners and clears target, which also
 * marks the binding as spent.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.user.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is caught.
   */
  private ComplaintDetailActivity target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove their listeners.
   */
  private View viewBackImage;

  private View viewCancelComplaint;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(final ComplaintDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    viewBackImage = view;
    // The debouncing listener ignores a click that lands before the main thread has finished with
    // the previous one, then forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComplainType = Utils.findRequiredViewAsType(source, R.id.tv_complain_type, "field 'tvComplainType'", TextView.class);
    target.tvComplainProgress = Utils.findRequiredViewAsType(source, R.id.tv_complain_progress, "field 'tvComplainProgress'", TextView.class);
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsProperty = Utils.findRequiredViewAsType(source, R.id.tv_goods_property, "field 'tvGoodsProperty'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The cancel text is both a field, whose visibility the activity toggles, and a click target.
    view = Utils.findRequiredView(source, R.id.tv_cancel_complaint, "field 'tvCancelComplaint' and method 'onViewClicked'");
    target.tvCancelComplaint = Utils.castView(view, R.id.tv_cancel_complaint, "field 'tvCancelComplaint'", TextView.class);
    viewCancelComplaint = view;
    // Same forwarding as the back icon; the activity tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'tvComplaintContent'", TextView.class);
    target.tvComplaintShop = Utils.findRequiredViewAsType(source, R.id.tv_complaint_shop, "field 'tvComplaintShop'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvComplaintCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_complaint_cancel_reason, "field 'tvComplaintCancelReason'", TextView.class);
    target.layCancelReason = Utils.findRequiredViewAsType(source, R.id.lay_cancel_reason, "field 'layCancelReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references. Any later use of them in the
    // activity would hit null.
    target.backImageView = null;
    target.tvComplainType = null;
    target.tvComplainProgress = null;
    target.ivGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsProperty = null;
    target.tvGoodsCount = null;
    target.tvGoodsMoney = null;
    target.tvTime = null;
    target.tvCancelComplaint = null;
    target.tvComplaintContent = null;
    target.tvComplaintShop = null;
    target.tvOrderId = null;
    target.tvPhone = null;
    target.tvComplaintCancelReason = null;
    target.layCancelReason = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referring to it.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewCancelComplaint.setOnClickListener(null);
    viewCancelComplaint = null;
  }
}
