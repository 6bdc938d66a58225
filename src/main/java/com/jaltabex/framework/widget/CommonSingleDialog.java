/*
 * Shows a dialog with a title, a message and a single submit button, set through chained with*
 * calls that refreshViews applies once, when onCreate runs after ButterKnife binds the views.
 * with* calls after the first show therefore do not change the screen. A submit click calls the
 * listener's onSubmit with this dialog and does not dismiss it, and touches outside do not close
 * it.
 */
package com.jaltabex.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltabex.framework.R;
import com.jaltabex.common.util.StringUtils;

public class CommonSingleDialog extends Dialog {


    @BindView(R.id.frameword_dialog_title)
    AppCompatTextView framewordDialogTitle;
    @BindView(R.id.frameword_dialog_content)
    AppCompatTextView framewordDialogContent;
    @BindView(R.id.frameword_dialog_submit)
    AppCompatTextView framewordDialogSubmit;

    private String title;
    private String message;
    private String submitText;

    private SingleDialogListener listener;
    private Context context;
    public CommonSingleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Null or empty values are skipped; for example, a dialog built without withTitle keeps the
     * layout's own title text.
     */
    private void refreshViews() {
        if (!StringUtils.isEmpty(title)) {
            framewordDialogTitle.setText(title);
        }
        if (!StringUtils.isEmpty(message)) {
            framewordDialogContent.setText(message);
        }
        if (!StringUtils.isEmpty(submitText)) {
            framewordDialogSubmit.setText(submitText);
        }
    }

    public CommonSingleDialog withListener(SingleDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonSingleDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonSingleDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonSingleDialog withSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding below needs this layout to hold the title, message and submit views, or it
        // throws.
        setContentView(R.layout.framework_dialog_commom_single);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        refreshViews();
    }

    /**
     * Only submit is handled; a null listener makes the click do nothing.
     */
    @OnClick(2131492960)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.frameword_dialog_submit) {
            if (listener != null) {
                listener.onSubmit(CommonSingleDialog.this);
            }
        }
    }

    /**
     * The dialog is passed in, and dismissing it is left to the caller.
     */
    public interface SingleDialogListener {
        void onSubmit(Dialog dialog);
    }
}
