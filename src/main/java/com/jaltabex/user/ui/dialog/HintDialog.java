package com.jaltabex.user.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.user.R;

/**
 * Shown when the privacy consent is refused: the app needs it. Its one button does what the
 * confirm listener says (the caller shows the consent again). It cannot be cancelled.
 */
public class HintDialog extends PriorityDialog {
    private final View.OnClickListener confirmListener;

    private HintDialog(@NonNull Builder builder) {
        super(builder.activity, R.style.dialog);
        confirmListener = builder.confirmListener;
        // Above the home popup (1), so the consent and its hint go before it in DialogManager.
        priority = 2;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_privacy_hint);
        findViewById(R.id.tv_confirm).setOnClickListener(confirmListener);
    }

    public static class Builder {
        private final Activity activity;
        private View.OnClickListener confirmListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public HintDialog build() {
            return new HintDialog(this);
        }
    }
}
