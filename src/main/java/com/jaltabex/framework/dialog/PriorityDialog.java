/*
 * A Dialog carrying a priority that DialogManager uses to order its queue, with show and dismiss
 * calls that do nothing when the dialog is already in that state.
 */
package com.jaltabex.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public abstract class PriorityDialog extends Dialog {
    @IntRange(from = 1, to = 1000)
    public int priority = 1;


    public PriorityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showIfNotShowing() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }


}
