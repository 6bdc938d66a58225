/*
 * Binds GoodsShopActivity's view fields to the views with matching ids under a source view, and
 * routes clicks on five of them to onViewClicked through debouncing listeners. The constructor
 * does every lookup and listener setup. unbind reverses it once: it clears the fields and
 * listeners and throws if called again. The five clickable views are kept in their own fields so
 * their listeners can be detached after the target is dropped.
 */
package com.jaltabex.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;

public class GoodsShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GoodsShopActivity target;

  private View viewBackImage;

  private View viewSearch;

  private View viewCs;

  private View viewFavor;

  private View viewCategory;

  /**
   * Each findRequiredView call throws with its description when the id is missing, so every id
   * listed here must exist in the source view.
   */
  @UiThread
  public GoodsShopActivity_ViewBinding(final GoodsShopActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    viewBackImage = view;
    // Debounced, so rapid repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchEditText, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.searchEditText, "field 'tvSearch'", AppCompatTextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarLinearLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLinearLayout, "field 'toolbarLinearLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cs, "field 'tvCs' and method 'onViewClicked'");
    target.tvCs = Utils.castView(view, R.id.tv_cs, "", TextView.class);
    viewCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favor, "field 'tvFavor' and method 'onViewClicked'");
    target.tvFavor = Utils.castView(view, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    viewFavor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lvCategory'", ListView.class);
    target.layCategory = Utils.findRequiredViewAsType(source, R.id.lay_category, "field 'layCategory'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The overlay is kept as a plain View, so no cast is needed.
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  /**
   * Clears every bound field and detaches the five click listeners; it may run only once per
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsShopActivity target = this.target;
    // A second call fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backImageView = null;
    target.tvSearch = null;
    target.toolbarLinearLayout = null;
    target.tvCs = null;
    target.tvFavor = null;
    target.tvCategory = null;
    target.lvCategory = null;
    target.layCategory = null;
    target.ivClose = null;
    target.overlay = null;

    // Removes the listeners so the views no longer hold callbacks into the activity.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCs.setOnClickListener(null);
    viewCs = null;
    viewFavor.setOnClickListener(null);
    viewFavor = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
  }
}
