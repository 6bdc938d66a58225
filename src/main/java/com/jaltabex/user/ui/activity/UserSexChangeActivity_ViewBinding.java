/*
 * Wires the views of UserSexChangeActivity's layout into the activity's fields and sends clicks on
 * five of them to target.onViewClicked. unbind undoes all of this. The constructor finds each view
 * by id under the given root, checks its class and stores it on the activity. The five clickable
 * views are also kept here so that unbind can detach their listeners. unbind may run only once
 * after construction, because a second call finds target null and throws.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class UserSexChangeActivity_ViewBinding implements Unbinder{
    /**
     * Non-null from construction until unbind; unbind's null check uses it to tell a repeated call
     * from the first.
     */
    private UserSexChangeActivity target;

    /**
     * These are kept apart from the activity's fields because unbind nulls those fields before it
     * removes the listeners, and it still needs the views at that point.
     */
    private View backView;
    private View manLayout;
    private View womanLayout;
    private View unknowLayout;
    private View confirmView;

    @UiThread
    public UserSexChangeActivity_ViewBinding(final UserSexChangeActivity target, View view) {
        this.target = target;

        // Reused for each clickable view. findRequiredView fails with the quoted description if
        // the id is absent, and castView checks the class before the activity field is assigned.
        View view2;
        view2 = Utils.findRequiredView(view, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view2, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
        backView = view2;
        // All five listeners call the same target.onViewClicked, so that method must tell the
        // views apart by the View passed in. The debouncing wrapper drops a click that follows
        // another bound click too closely.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image views are only looked up and get no listener, but a missing id or wrong class
        // still fails here at bind time.
        target.userSexManImageView = Utils.findRequiredViewAsType(view, R.id.userSexManImageView, "field 'userSexManImageView'", AppCompatImageView.class);
        view2 = Utils.findRequiredView(view, R.id.userSexManRelativeLayout, "field 'userSexManRelativeLayout' and method 'onViewClicked'");
        target.userSexManRelativeLayout = Utils.castView(view2, R.id.userSexManRelativeLayout, "field 'userSexManRelativeLayout'", LinearLayoutCompat.class);
        manLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userSexWoManImageView = Utils.findRequiredViewAsType(view, R.id.userSexWoManImageView, "field 'userSexWoManImageView'", AppCompatImageView.class);
        view2 = Utils.findRequiredView(view, R.id.userSexWomanRelativeLayout, "field 'userSexWomanRelativeLayout' and method 'onViewClicked'");
        target.userSexWomanRelativeLayout = Utils.castView(view2, R.id.userSexWomanRelativeLayout, "field 'userSexWomanRelativeLayout'", LinearLayoutCompat.class);
        womanLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userSexUnknowImageView = Utils.findRequiredViewAsType(view, R.id.userSexUnknowImageView, "field 'userSexUnknowImageView'", AppCompatImageView.class);
        view2 = Utils.findRequiredView(view, R.id.userSexUnknowRelativeLayout, "field 'userSexUnknowRelativeLayout' and method 'onViewClicked'");
        target.userSexUnknowRelativeLayout = Utils.castView(view2, R.id.userSexUnknowRelativeLayout, "field 'userSexUnknowRelativeLayout'", LinearLayoutCompat.class);
        unknowLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.confirmTextView, "field 'confirmTextView' and method 'onViewClicked'");
        target.confirmTextView = Utils.castView(view2, R.id.confirmTextView, "field 'confirmTextView'", AppCompatTextView.class);
        confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local before the field is cleared, so the activity's fields can still be
        // nulled through it.
        UserSexChangeActivity target = this.target;
        if (target != null) {
            // Cleared first, so a second unbind takes the else branch and throws.
            this.target = null;
            target.backImageView = null;
            target.userSexManImageView = null;
            target.userSexManRelativeLayout = null;
            target.userSexWoManImageView = null;
            target.userSexWomanRelativeLayout = null;
            target.userSexUnknowImageView = null;
            target.userSexUnknowRelativeLayout = null;
            target.confirmTextView = null;
            // The anonymous listeners capture the activity, so they are detached before the
            // references are dropped, and the views no longer point back at it.
            backView.setOnClickListener(null);
            backView = null;
            manLayout.setOnClickListener(null);
            manLayout = null;
            womanLayout.setOnClickListener(null);
            womanLayout = null;
            unknowLayout.setOnClickListener(null);
            unknowLayout = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }else{
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
