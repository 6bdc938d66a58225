/*
 * Connects a UserMineFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id in the source view, checks its type and stores it
 * in a field of the fragment. Sixteen of those views get a click listener that forwards to the
 * fragment's single onViewClicked method, and this object keeps its own reference to each of them.
 * unbind reverses both steps once: it nulls the fragment's view fields, then detaches and drops
 * the listeners.
 */
package com.jaltabex.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.user.R;

public class UserMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and nulled by unbind, which uses it to detect a
   * second unbind call.
   */
  private UserMineFragment target;

  /**
   * Each View field from here down holds a clickable view so unbind can remove its listener, even
   * where the fragment has no field for that view.
   */
  private View settingView;

  private View orderView;

  private View waitPaymentView;

  private View waitReceiptView;

  private View waitTakesView;

  private View waitEvaluateView;

  private View waitReturnView;

  private View goodsFavView;

  private View commentView;

  private View addrView;

  private View complainView;

  private View returnView;

  private View serviceView;

  private View myMsgView;

  /**
   * Unlike most fields above, this and couponView have no matching field on the fragment; this
   * reference is the only one kept.
   */
  private View shopFavView;

  private View couponView;

  /**
   * Must run on the main thread, since it attaches listeners to live views; a missing view or a
   * view of the wrong class makes the library's lookup throw, naming the description string,
   * before the fragment is fully bound.
   */
  @UiThread
  public UserMineFragment_ViewBinding(final UserMineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view so the raw View can be kept for the listener after the typed
    // cast.
    View view;
    // Lookup and type check in one call; the layout must contain this id with a SimpleDraweeView
    // or subclass.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", SimpleDraweeView.class);
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nicknameTextView, "field 'nicknameTextView'", AppCompatTextView.class);
    // Clickable views take two steps, a raw lookup then a cast, so the untyped View is still at
    // hand for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.settingImageView, "field 'settingImageView' and method 'onViewClicked'");
    target.settingImageView = Utils.castView(view, R.id.settingImageView, "field 'settingImageView'", AppCompatImageView.class);
    settingView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls this same method with the clicked view, so onViewClicked must tell
        // the sixteen views apart by their id.
        target.onViewClicked(v);
      }
    });
    // Bound as a FrameLayout, so the layout must declare a FrameLayout here whatever the field
    // name suggests.
    target.mineLinearLayout = Utils.findRequiredViewAsType(source, R.id.mineLinearLayout, "field 'mineLinearLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.orderRelativeLayout, "field 'orderRelativeLayout' and method 'onViewClicked'");
    target.orderRelativeLayout = Utils.castView(view, R.id.orderRelativeLayout, "field 'orderRelativeLayout'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each order-status row binds a label, a separate dot text view and a clickable
    // RelativeLayout; only the layout row gets a listener, not the two text views.
    target.waitPaymentTextView = Utils.findRequiredViewAsType(source, R.id.waitPaymentTextView, "field 'waitPaymentTextView'", AppCompatTextView.class);
    target.waitPaymentDotTextView = Utils.findRequiredViewAsType(source, R.id.waitPaymentDotTextView, "field 'waitPaymentDotTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.waitPaymentRelativeLayout, "field 'waitPaymentRelativeLayout' and method 'onViewClicked'");
    target.waitPaymentRelativeLayout = Utils.castView(view, R.id.waitPaymentRelativeLayout, "field 'waitPaymentRelativeLayout'", RelativeLayout.class);
    waitPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.waitReceiptTextView = Utils.findRequiredViewAsType(source, R.id.waitReceiptTextView, "field 'waitReceiptTextView'", AppCompatTextView.class);
    target.waitReceiptDotTextView = Utils.findRequiredViewAsType(source, R.id.waitReceiptDotTextView, "field 'waitReceiptDotTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.waitReceiptRelativeLayout, "field 'waitReceiptRelativeLayout' and method 'onViewClicked'");
    target.waitReceiptRelativeLayout = Utils.castView(view, R.id.waitReceiptRelativeLayout, "field 'waitReceiptRelativeLayout'", RelativeLayout.class);
    waitReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.waitTakesTextView = Utils.findRequiredViewAsType(source, R.id.waitTakesTextView, "field 'waitTakesTextView'", AppCompatTextView.class);
    target.waitTakesDotTextView = Utils.findRequiredViewAsType(source, R.id.waitTakesDotTextView, "field 'waitTakesDotTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.waitTakesRelativeLayout, "field 'waitTakesRelativeLayout' and method 'onViewClicked'");
    target.waitTakesRelativeLayout = Utils.castView(view, R.id.waitTakesRelativeLayout, "field 'waitTakesRelativeLayout'", RelativeLayout.class);
    waitTakesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.waitEvaluateTextView = Utils.findRequiredViewAsType(source, R.id.waitEvaluateTextView, "field 'waitEvaluateTextView'", AppCompatTextView.class);
    target.waitEvaluateDotTextView = Utils.findRequiredViewAsType(source, R.id.waitEvaluateDotTextView, "field 'waitEvaluateDotTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.waitEvaluateRelativeLayout, "field 'waitEvaluateRelativeLayout' and method 'onViewClicked'");
    target.waitEvaluateRelativeLayout = Utils.castView(view, R.id.waitEvaluateRelativeLayout, "field 'waitEvaluateRelativeLayout'", RelativeLayout.class);
    waitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.waitReturnTextView = Utils.findRequiredViewAsType(source, R.id.waitReturnTextView, "field 'waitReturnTextView'", AppCompatTextView.class);
    target.waitReturnDotTextView = Utils.findRequiredViewAsType(source, R.id.waitReturnDotTextView, "field 'waitReturnDotTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.waitReturnRelativeLayout, "field 'waitReturnRelativeLayout' and method 'onViewClicked'");
    target.waitReturnRelativeLayout = Utils.castView(view, R.id.waitReturnRelativeLayout, "field 'waitReturnRelativeLayout'", RelativeLayout.class);
    waitReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the text views themselves are the click targets, so the text view field and the
    // listener share one view.
    view = Utils.findRequiredView(source, R.id.goodsFavTextView, "field 'goodsFavTextView' and method 'onViewClicked'");
    target.goodsFavTextView = Utils.castView(view, R.id.goodsFavTextView, "field 'goodsFavTextView'", AppCompatTextView.class);
    goodsFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentTextView, "field 'commentTextView' and method 'onViewClicked'");
    target.commentTextView = Utils.castView(view, R.id.commentTextView, "field 'commentTextView'", AppCompatTextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addrTextView, "field 'addrTextView' and method 'onViewClicked'");
    target.addrTextView = Utils.castView(view, R.id.addrTextView, "field 'addrTextView'", AppCompatTextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complainTextView, "field 'complainTextView' and method 'onViewClicked'");
    target.complainTextView = Utils.castView(view, R.id.complainTextView, "field 'complainTextView'", AppCompatTextView.class);
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnTextView, "field 'returnTextView' and method 'onViewClicked'");
    target.returnTextView = Utils.castView(view, R.id.returnTextView, "field 'returnTextView'", AppCompatTextView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceTextView, "field 'serviceTextView' and method 'onViewClicked'");
    target.serviceTextView = Utils.castView(view, R.id.serviceTextView, "field 'serviceTextView'", AppCompatTextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three containers are bound as fields only and get no listener.
    target.fragmentHotSuggest = Utils.findRequiredViewAsType(source, R.id.fragment_hot_suggest, "field 'fragmentHotSuggest'", FrameLayout.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayoutCompat.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", NestedScrollView.class);
    // The message row is clickable through its container, while its dot text view bound just after
    // has no listener.
    view = Utils.findRequiredView(source, R.id.myMsgContainer, "field 'myMsgContainer' and method 'onViewClicked'");
    target.myMsgContainer = Utils.castView(view, R.id.myMsgContainer, "field 'myMsgContainer'", RelativeLayout.class);
    myMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myMsgDotTextView = Utils.findRequiredViewAsType(source, R.id.myMsgDotTextView, "field 'myMsgDotTextView'", AppCompatTextView.class);
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", FrameLayout.class);
    // The description names only the method because the fragment has no field for this view; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.shopFavTextView, "method 'onViewClicked'");
    shopFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same method-only binding as the shop row; the coupon dot below is bound separately from this
    // clickable view.
    view = Utils.findRequiredView(source, R.id.couponTextView, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from its id couponDotTextView, so searching the fragment by the id's
    // name will not find it.
    target.mCouponDot = Utils.findRequiredViewAsType(source, R.id.couponDotTextView, "field 'mCouponDot'", AppCompatTextView.class);
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps its view fields and the
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMineFragment target = this.target;
    // A second call fails here, since the first call nulls target; callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer refers to the fragment even if a later
    // step throws.
    this.target = null;

    // All 33 view fields the constructor set are nulled, so the fragment does not keep views alive
    // after its view is gone; code using them afterwards sees null.
    target.avatarImageView = null;
    target.nicknameTextView = null;
    target.settingImageView = null;
    target.mineLinearLayout = null;
    target.orderRelativeLayout = null;
    target.waitPaymentTextView = null;
    target.waitPaymentDotTextView = null;
    target.waitPaymentRelativeLayout = null;
    target.waitReceiptTextView = null;
    target.waitReceiptDotTextView = null;
    target.waitReceiptRelativeLayout = null;
    target.waitTakesTextView = null;
    target.waitTakesDotTextView = null;
    target.waitTakesRelativeLayout = null;
    target.waitEvaluateTextView = null;
    target.waitEvaluateDotTextView = null;
    target.waitEvaluateRelativeLayout = null;
    target.waitReturnTextView = null;
    target.waitReturnDotTextView = null;
    target.waitReturnRelativeLayout = null;
    target.goodsFavTextView = null;
    target.commentTextView = null;
    target.addrTextView = null;
    target.complainTextView = null;
    target.returnTextView = null;
    target.serviceTextView = null;
    target.fragmentHotSuggest = null;
    target.mainLinearLayout = null;
    target.mainScrollView = null;
    target.myMsgContainer = null;
    target.myMsgDotTextView = null;
    target.rootLay = null;
    target.mCouponDot = null;

    // Each listener is an anonymous class that captures the fragment, so removing it stops the
    // views from keeping the fragment reachable; these fields are assumed non-null because the
    // constructor finished.
    settingView.setOnClickListener(null);
    settingView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    waitPaymentView.setOnClickListener(null);
    waitPaymentView = null;
    waitReceiptView.setOnClickListener(null);
    waitReceiptView = null;
    waitTakesView.setOnClickListener(null);
    waitTakesView = null;
    waitEvaluateView.setOnClickListener(null);
    waitEvaluateView = null;
    waitReturnView.setOnClickListener(null);
    waitReturnView = null;
    goodsFavView.setOnClickListener(null);
    goodsFavView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    myMsgView.setOnClickListener(null);
    myMsgView = null;
    shopFavView.setOnClickListener(null);
    shopFavView = null;
    // Last of the sixteen clickable views; any view given a listener in the constructor needs a
    // matching pair of lines here.
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
