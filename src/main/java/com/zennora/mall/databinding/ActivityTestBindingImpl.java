/*
 * Implements the activity_test binding by copying three strings from the TestModel onto three
 * buttons. A bit mask of dirty flags records what changed: bit 0x1 for a new model and 0x2 for a
 * full invalidation. Setters and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the mask under the object's lock, and it updates the buttons if either
 * bit was set. The login button is located by id and given no text.
 */
package com.zennora.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zennora.mall.BR;
import com.zennora.mall.R;
import com.jaltabex.lsstore.ui.activity.TestActivity.TestModel;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views without a binding tag are found by id. This entry puts the login button into slot 4 of
    // the five-slot bindings array.
    sViewsWithIds.put(R.id.testARouter_login, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 4, 3 and 1 map to the router, login, router-main and network buttons, and slot 0 is
    // the root layout. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Binding tags are cleared once the views are captured. The login button had none to clear.
    this.mboundView0.setTag(null);
    this.testARouter.setTag(null);
    this.testARouterMain.setTag(null);
    this.testNetwork.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which replaces the initial -1 so that the first pass runs with
        // every binding marked dirty.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.test is accepted. Any other id returns false and changes nothing.
    if (BR.test == variableId) {
      setTest((TestModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTest(@Nullable TestModel Test) {
    this.mTest = Test;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.test);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swapping under the lock means changes made during this pass set fresh bits and request
      // another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringValueOne = null;
    TestModel Test = mTest;
    java.lang.String stringValueTwo = null;
    java.lang.String stringValueThree = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three strings stay null, so the buttons' text is cleared.
                // For example, setTest(null) sets bit 0x1 and blanks all three buttons.
                if (Test != null) {
                    stringValueOne = Test.getNetworkText();
                    stringValueTwo = Test.getRouterText();
                    stringValueThree = Test.getRouterMainText();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.testARouter, stringValueTwo);
        TextViewBindingAdapter.setText(this.testARouterMain, stringValueThree);
        TextViewBindingAdapter.setText(this.testNetwork, stringValueOne);
    }
  }
}
