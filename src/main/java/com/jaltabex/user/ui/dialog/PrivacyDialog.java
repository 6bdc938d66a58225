package com.jaltabex.user.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.user.R;

/**
 * The privacy consent shown at start: the agreement text with "disagree" and "agree". It cannot
 * be cancelled; each button does what its listener says.
 */
public class PrivacyDialog extends PriorityDialog {
    private final View.OnClickListener agreeListener;
    private final View.OnClickListener disagreeListener;

    private PrivacyDialog(@NonNull Builder builder) {
        super(builder.activity, R.style.dialog);
        agreeListener = builder.agreeListener;
        disagreeListener = builder.disagreeListener;
        // Above the home popup (1), so the consent and its hint go before it in DialogManager.
        priority = 2;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_privacy);
        findViewById(R.id.tv_agree).setOnClickListener(agreeListener);
        findViewById(R.id.tv_disagree).setOnClickListener(disagreeListener);
    }

    public static class Builder {
        private final Activity activity;
        private View.OnClickListener agreeListener;
        private View.OnClickListener disagreeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgreeListener(View.OnClickListener listener) {
            agreeListener = listener;
            return this;
        }

        public Builder setDisagreeListener(View.OnClickListener listener) {
            disagreeListener = listener;
            return this;
        }

        public PrivacyDialog build() {
            return new PrivacyDialog(this);
        }
    }
}
