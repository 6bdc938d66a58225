/*
 * Connects AddCommentActivity's fields to views in the inflated layout and forwards clicks on the
 * back and submit views to onViewClicked. The constructor needs the layout already set on the
 * source view. unbind reverses every step: it clears each bound field and both click listeners,
 * and may run only once.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.framework.widget.LSLoadingView;
import com.jaltabex.store_chart.R;

/**
 * Binds the views of AddCommentActivity by R ids and routes back and submit clicks to
 * onViewClicked. findRequiredView throws if a view is missing from the layout, so the layout and
 * ids must match.
 */
public class AddCommentActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used to detect a second unbind.
   */
  private AddCommentActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View backImageClickView;

  /**
   * Kept only so unbind can remove the submit listener.
   */
  private View submitClickView;

  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView,
        "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView,
        "field 'backImageView'", AppCompatImageView.class);
    backImageClickView = view;
    // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addCommentToolbar = Utils.findRequiredViewAsType(source,
        R.id.addCommentToolbar, "field 'addCommentToolbar'",
        Toolbar.class);
    target.addCommentAnony = Utils.findRequiredViewAsType(source,
        R.id.addCommentAnony, "field 'addCommentAnony'",
        CheckBox.class);
    target.shopImgView = Utils.findRequiredViewAsType(source,
        R.id.shopImgView, "field 'shopImgView'",
        SimpleDraweeView.class);
    target.shopTextView = Utils.findRequiredViewAsType(source,
        R.id.shopTextView, "field 'shopTextView'",
        TextView.class);
    target.addCommentContainer = Utils.findRequiredViewAsType(source,
        R.id.addCommentContainer, "field 'addCommentContainer'",
        LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source,
        R.id.loadingView, "field 'mLoading'", LSLoadingView.class);
    // The submit view is looked up only for its click handler, and no field holds it. Its id must
    // exist in the layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.submitTextView,
        "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Drops the activity's references to the bound views, so later use of them fails with a
    // NullPointerException.
    target.backImageView = null;
    target.addCommentToolbar = null;
    target.addCommentAnony = null;
    target.shopImgView = null;
    target.shopTextView = null;
    target.addCommentContainer = null;
    target.mLoading = null;

    // Removing the listeners stops stray clicks from reaching an unbound activity.
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
