/*
 * Connects UserSettingActivity's annotated fields and click handler to the views of an inflated
 * layout, and undoes that connection on unbind. The constructor looks up each view by id and casts
 * it into the activity's field. For each row that takes clicks, it also installs a debouncing
 * listener that forwards to onViewClicked and keeps that view in its own field. unbind nulls the
 * activity's fields, detaches those listeners and can succeed only once per binding.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

/**
 * Each instance ties one activity to one view hierarchy, and target doubles as the flag that tells
 * whether the binding is still live.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has cleared the activity's references.
   */
  private View backView;
  private View nicknameView;
  private View sexView;
  private View birthdayView;
  private View addressView;
  private View serviceAgreementView;
  private View privacyPolicyView;
  private View logoutView;

  /**
   * Meant to run on the UI thread. findRequiredView throws IllegalStateException when an id is
   * absent from source, and castView or findRequiredViewAsType throws when the view has another
   * type; the description strings name the field or method in that error.
   */
  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView,
        "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener drops any click that arrives while an earlier click on any
    // debounced view is still pending, until the main thread next runs its queue. This way a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Views that have no click handling are found and cast in one call, and no reference to them
    // is kept here.
    target.tradeListToolbar = Utils.findRequiredViewAsType(source, R.id.tradeListToolbar,
        "field 'tradeListToolbar'", Toolbar.class);

    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nicknameTextView,
        "field 'nicknameTextView'", AppCompatTextView.class);

    target.nicknameHintTextView = Utils.findRequiredViewAsType(source, R.id.nicknameHintTextView,
        "field 'nicknameHintTextView'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.nicknameRelativeLayout,
        "field 'nicknameRelativeLayout' and method 'onViewClicked'");
    target.nicknameRelativeLayout = Utils.castView(view, R.id.nicknameRelativeLayout, "field 'nicknameRelativeLayout'", LinearLayoutCompat.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.sexTextView = Utils.findRequiredViewAsType(source, R.id.sexTextView,
        "field 'sexTextView'", AppCompatTextView.class);

    target.sexHintTextView = Utils.findRequiredViewAsType(source, R.id.sexHintTextView,
        "field 'sexHintTextView'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.sexRelativeLayout,
        "field 'sexRelativeLayout' and method 'onViewClicked'");
    target.sexRelativeLayout = Utils.castView(view, R.id.sexRelativeLayout, "field 'sexRelativeLayout'", LinearLayoutCompat.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.birthdyTextView = Utils.findRequiredViewAsType(source, R.id.birthdyTextView,
        "field 'birthdyTextView'", AppCompatTextView.class);

    target.birthdyHintTextView = Utils.findRequiredViewAsType(source, R.id.birthdyHintTextView,
        "field 'birthdyHintTextView'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.birthdyRelativeLayout,
        "field 'birthdyRelativeLayout' and method 'onViewClicked'");
    target.birthdyRelativeLayout = Utils.castView(view, R.id.birthdyRelativeLayout, "field 'birthdyRelativeLayout'", LinearLayoutCompat.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView,
        "field 'addressTextView'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.addressRelativeLayout,
        "field 'addressRelativeLayout' and method 'onViewClicked'");
    target.addressRelativeLayout = Utils.castView(view, R.id.addressRelativeLayout, "field 'addressRelativeLayout'", LinearLayoutCompat.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout,
        "field 'mainLinearLayout'", LinearLayoutCompat.class);

    view = Utils.findRequiredView(source, R.id.user_txt_service_agreement,
        "field 'userTxtServiceAgreement' and method 'onViewClicked'");
    target.userTxtServiceAgreement = Utils.castView(view, R.id.user_txt_service_agreement, "field 'userTxtServiceAgreement'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.user_txt_privacy_policy,
        "field 'userTxtPrivacyPolicy' and method 'onViewClicked'");
    target.userTxtPrivacyPolicy = Utils.castView(view, R.id.user_txt_privacy_policy, "field 'userTxtPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.userTxtVersionName = Utils.findRequiredViewAsType(source, R.id.user_txt_version_name,
        "field 'userTxtVersionName'", TextView.class);

    // The activity has no field for logoutTextView, so only the click listener is installed and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.logoutTextView, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is cleared first, which marks the binding as spent, so any later call throws instead of
   * resetting the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.backImageView = null;
    activity.tradeListToolbar = null;
    activity.nicknameTextView = null;
    activity.nicknameHintTextView = null;
    activity.nicknameRelativeLayout = null;
    activity.sexTextView = null;
    activity.sexHintTextView = null;
    activity.sexRelativeLayout = null;
    activity.birthdyTextView = null;
    activity.birthdyHintTextView = null;
    activity.birthdyRelativeLayout = null;
    activity.addressTextView = null;
    activity.addressRelativeLayout = null;
    activity.mainLinearLayout = null;
    activity.userTxtServiceAgreement = null;
    activity.userTxtPrivacyPolicy = null;
    activity.userTxtVersionName = null;

    // Listeners are removed so the kept views no longer call into the activity, and then the views
    // themselves are released.
    backView.setOnClickListener(null);
    backView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
