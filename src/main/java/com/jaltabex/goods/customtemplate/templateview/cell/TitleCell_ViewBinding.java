/*
 * ButterKnife view binding for TitleCell. Construction finds tv_title in a source view and stores
 * it in the target's tvTitle, and unbind clears that field again. The one-argument constructor
 * uses the cell itself as the source.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;

public class TitleCell_ViewBinding implements Unbinder {
    private TitleCell target;

    @UiThread
    public TitleCell_ViewBinding(TitleCell target) {
        this(target, target);
    }

    @UiThread
    public TitleCell_ViewBinding(TitleCell target, View source) {
        this.target = target;
        // Throws if the id is missing or has another view type. The quoted field name appears in
        // that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleCell target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
    }
}
