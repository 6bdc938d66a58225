/*
 * Shows a dialog with a title, a message and two buttons whose texts are set through chained with*
 * calls and applied when the dialog is first created. onCreate inflates the layout, binds the
 * views with ButterKnife and then calls refreshViews, so with* calls made after the first show do
 * not reach the screen. Button clicks go to onViewClicked, which forwards them to the listener;
 * the dialog never dismisses itself on a click.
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

public class CommonDialog extends Dialog {


    @BindView(R.id.frameword_dialog_title)
    AppCompatTextView framewordDialogTitle;
    @BindView(R.id.frameword_dialog_content)
    AppCompatTextView framewordDialogContent;
    @BindView(R.id.frameword_dialog_cancel)
    AppCompatTextView framewordDialogCancel;
    @BindView(R.id.frameword_dialog_submit)
    AppCompatTextView framewordDialogSubmit;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    private DialogButtonListener listener;
    private Context context;
    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Null or empty texts are skipped so the layout's own text stays; for example, withTitle("")
     * leaves the layout's title unchanged.
     */
    private void refreshViews() {
        if (!StringUtils.isEmpty(title)) {
            framewordDialogTitle.setText(title);
        }
        if (!StringUtils.isEmpty(message)) {
            framewordDialogContent.setText(message);
        }
        if (!StringUtils.isEmpty(positiveText)) {
            framewordDialogSubmit.setText(positiveText);
        }
        if (!StringUtils.isEmpty(negativeText)) {
            framewordDialogCancel.setText(negativeText);
        }

    }


    public CommonDialog withListener(DialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Works only once the views are bound; before onCreate the field is null, so the call does
     * nothing and the choice is not remembered.
     */
    public void setContentVisible(boolean visible){
        if (framewordDialogContent != null){
            framewordDialogContent.setVisibility(visible? View.VISIBLE:View.GONE);
        }
    }
    public CommonDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog withPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CommonDialog withNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.framework_dialog_commom);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Must follow setContentView, because binding looks the views up in the content just set,
        // and refreshViews after it needs the fields filled.
        ButterKnife.bind(this);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        refreshViews();
    }

    /**
     * Branches on the clicked view's id; with no listener set, a click does nothing.
     */
    @OnClick({2131492957, 2131492960})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.frameword_dialog_cancel) {
            if (listener != null) {
                listener.onCancel(CommonDialog.this, false);
            }
        } else if (id == R.id.frameword_dialog_submit) {
            if (listener != null) {
                listener.onSubmit(CommonDialog.this, false);
            }
        }
    }

    /**
     * In this class both methods are always called with false as the boolean.
     */
    public interface DialogButtonListener{

        void onSubmit(Dialog dialog, boolean b);

        void onCancel(Dialog dialog, boolean b);
}
}
