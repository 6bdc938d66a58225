/*
 * Connects the views of a trade detail screen to fields of a TradeDetailActivity and sends clicks
 * on six of those views to its onViewClick method. The constructor looks up each view by resource
 * id inside the given source view, checks it against the field's type and stores it on the target.
 * Views that also take clicks are kept in private fields so their listeners can be removed later.
 * unbind is meant to follow construction once: it nulls the target's fields, detaches every
 * listener and drops the references, and a second call throws.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.pay.PayView;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.CustomListView;

/**
 * Implements the ButterKnife Unbinder contract, so the owner of this object calls unbind to
 * release everything the constructor set up.
 */
public class TradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private TradeDetailActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners; the back and copy views have no
   * field on the target, so these are their only references here.
   */
  private View cancelView;
  private View contactIMView;
  private View drawbackView;
  private View confirmView;
  private View backView;
  private View copyView;

  @UiThread
  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so a single lookup serves both the field assignment and the
    // listener.
    View view;
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.tradeTitle, "field 'mTitleContainer'", RelativeLayout.class);
    target.mTradeStatus = Utils.findRequiredViewAsType(source, R.id.tradeStatus, "field 'mTradeStatus'", TextView.class);
    target.mTradeStatusDetail = Utils.findRequiredViewAsType(source, R.id.tradeStatusDetail, "field 'mTradeStatusDetail'", TextView.class);
    target.mTradeStatuImg = Utils.findRequiredViewAsType(source, R.id.tradeStatusImg, "field 'mTradeStatuImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.tradeShopImage, "field 'mShopImg'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tradeShopName, "field 'mShopName'", TextView.class);
    target.mTradeStatusDes = Utils.findRequiredViewAsType(source, R.id.tradeStatusDes, "field 'mTradeStatusDes'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.goodsListView, "field 'mListView'", CustomListView.class);
    target.mGoodsPayment = Utils.findRequiredViewAsType(source, R.id.goodsPayment, "field 'mGoodsPayment'", TextView.class);
    target.mCouponPayment = Utils.findRequiredViewAsType(source, R.id.couponPayment, "field 'mCouponPayment'", TextView.class);
    target.mShippingPayment = Utils.findRequiredViewAsType(source, R.id.shippingPayment, "field 'mShippingPayment'", TextView.class);
    target.mTotalPayment = Utils.findRequiredViewAsType(source, R.id.totalPayment, "field 'mTotalPayment'", TextView.class);
    target.mTradeId = Utils.findRequiredViewAsType(source, R.id.tradeId, "field 'mTradeId'", TextView.class);
    target.mTradeCreateTime = Utils.findRequiredViewAsType(source, R.id.tradeCreateTime, "field 'mTradeCreateTime'", TextView.class);
    target.mTradePaymentContainer = Utils.findRequiredViewAsType(source, R.id.tradePaymentContainer, "field 'mTradePaymentContainer'", RelativeLayout.class);
    target.mPayTypeContainer = Utils.findRequiredViewAsType(source, R.id.payTypeContainer, "field 'mPayTypeContainer'", RelativeLayout.class);
    target.mTradePayTime = Utils.findRequiredViewAsType(source, R.id.tradePayTime, "field 'mTradePayTime'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'mPayType'", TextView.class);
    // Found as a plain View first and then cast to TextView; the description names both the field
    // and the method, so a lookup error points at either use.
    view = Utils.findRequiredView(source, R.id.tradeCancel, "field 'mTradeCancel' and method 'onViewClick'");
    target.mTradeCancel = Utils.castView(view, R.id.tradeCancel, "field 'mTradeCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners pass the clicked view to the same handler, which has to tell them
        // apart by the view's id.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactIM, "field 'mContactIM' and method 'onViewClick'");
    target.mContactIM = Utils.castView(view, R.id.contactIM, "field 'mContactIM'", TextView.class);
    contactIMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tradeDrawback, "field 'mTradeDrawback' and method 'onViewClick'");
    target.mTradeDrawback = Utils.castView(view, R.id.tradeDrawback, "field 'mTradeDrawback'", TextView.class);
    drawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tradeConfirm, "field 'mTradeConfirm' and method 'onViewClick'");
    target.mTradeConfirm = Utils.castView(view, R.id.tradeConfirm, "field 'mTradeConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mTradeStatusContainer = Utils.findRequiredViewAsType(source, R.id.tradeStatusContainer, "field 'mTradeStatusContainer'", LinearLayout.class);
    target.mPayView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'mPayView'", PayView.class);
    // Bound without a cast, so any view type under this id is accepted.
    target.mPayDivider = Utils.findRequiredView(source, R.id.payDivider, "field 'mPayDivider'");
    // The back and copy views only route clicks; the target gets no field for either.
    view = Utils.findRequiredView(source, R.id.tradeBack, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * CallSuper obliges any subclass overriding unbind to call this version so the release still
   * happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the activity's fields can still be
    // cleared after the guard marks the binding as released.
    TradeDetailActivity target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContainer = null;
    target.mTradeStatus = null;
    target.mTradeStatusDetail = null;
    target.mTradeStatuImg = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mShopImg = null;
    target.mShopName = null;
    target.mTradeStatusDes = null;
    target.mListView = null;
    target.mGoodsPayment = null;
    target.mCouponPayment = null;
    target.mShippingPayment = null;
    target.mTotalPayment = null;
    target.mTradeId = null;
    target.mTradeCreateTime = null;
    target.mTradePaymentContainer = null;
    target.mPayTypeContainer = null;
    target.mTradePayTime = null;
    target.mPayType = null;
    target.mTradeCancel = null;
    target.mContactIM = null;
    target.mTradeDrawback = null;
    target.mTradeConfirm = null;
    target.mTradeStatusContainer = null;
    target.mPayView = null;
    target.mPayDivider = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // listeners that reach the activity through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    contactIMView.setOnClickListener(null);
    contactIMView = null;
    drawbackView.setOnClickListener(null);
    drawbackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
