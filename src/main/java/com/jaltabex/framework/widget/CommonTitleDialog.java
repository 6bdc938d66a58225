/*
 * Shows a dialog with a title and two buttons but no message; the texts are set through chained
 * with* calls and applied once in onCreate by refreshViews after ButterKnife binds the views.
 * Touches outside do not close it. Cancel and submit clicks go to onViewClicked, which calls the
 * matching listener method with false and leaves dismissing to the listener.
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

public class CommonTitleDialog extends Dialog {


    @BindView(R.id.frameword_dialog_title)
    AppCompatTextView framewordDialogTitle;
    @BindView(R.id.frameword_dialog_cancel)
    AppCompatTextView framewordDialogCancel;
    @BindView(R.id.frameword_dialog_submit)
    AppCompatTextView framewordDialogSubmit;
    private String title;
    private String submitText;
    private String cancelText;

    private TitleDialogListener listener;
    private Context context;
    public CommonTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Null or empty texts are skipped, keeping the layout's defaults; for example,
     * withCancelText(null) leaves the cancel view's layout text.
     */
    private void refreshViews() {
        if (!StringUtils.isEmpty(title)) {
            framewordDialogTitle.setText(title);
        }

        if (!StringUtils.isEmpty(submitText)) {
            framewordDialogSubmit.setText(submitText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            framewordDialogCancel.setText(cancelText);
        }
    }

    /**
     * The listener set last wins; it is read at click time, so it can be changed even after the
     * dialog is shown.
     */
    public CommonTitleDialog withListener(TitleDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonTitleDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTitleDialog withSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CommonTitleDialog withCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title, cancel and submit views must be in place before the binding below.
        setContentView(R.layout.framework_dialog_commom_title);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        refreshViews();
    }

    /**
     * Branches on the clicked view's id; any other id, or a null listener, makes the click do
     * nothing.
     */
    @OnClick({2131492957, 2131492960})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.frameword_dialog_cancel) {
            if (listener != null) {
                listener.onCancel(CommonTitleDialog.this, false);
            }
        } else if (id == R.id.frameword_dialog_submit) {
            if (listener != null) {
                listener.onSubmit(CommonTitleDialog.this, false);
            }
        }
    }

    /**
     * In this class both methods are always called with false as the boolean.
     */
    public interface TitleDialogListener{

        void onSubmit(Dialog dialog, boolean b);

        void onCancel(Dialog dialog, boolean b);
}
}
