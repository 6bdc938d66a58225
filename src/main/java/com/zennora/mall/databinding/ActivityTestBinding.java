/*
 * Declares the binding for the activity_test layout: four typed button references and a nullable
 * TestModel variable. The inflate overloads inflate that layout through DataBindingUtil and fall
 * back to the default binding component when none is given. bind attaches to an already inflated
 * view through the registered mapper. The concrete subclass supplies setTest and the text updates
 * driven by the model.
 */
package com.zennora.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zennora.mall.R;
import com.jaltabex.lsstore.ui.activity.TestActivity.TestModel;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button testARouter;

  @NonNull
  public final Button testARouterLogin;

  @NonNull
  public final Button testARouterMain;

  @NonNull
  public final Button testNetwork;

  protected TestModel mTest;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The buttons arrive
   * already located by the subclass.
   */
  protected ActivityTestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button testARouter, Button testARouterLogin, Button testARouterMain, Button testNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.testARouter = testARouter;
    this.testARouterLogin = testARouterLogin;
    this.testARouterMain = testARouterMain;
    this.testNetwork = testNetwork;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return (ActivityTestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_test, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityTestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Goes through the mapper, which throws when the view's tag does not belong to activity_test.
    return (ActivityTestBinding)bind(bindingComponent, view, R.layout.activity_test);
  }

  @Nullable
  public TestModel getTest() {
    // Null until setTest is called.
    return mTest;
  }

  public abstract void setTest(@Nullable TestModel test);
}
