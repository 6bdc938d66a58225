/*
 * Shows a dialog with an icon, a title, a message and one submit button, configured by chained
 * with* calls and applied once in onCreate through refreshViews after ButterKnife binds the views.
 * Unlike the other dialogs here, a touch outside closes it. Only a submit click is passed on, to
 * the listener's onSubmit, and the click itself does not dismiss the dialog.
 */
package com.jaltabex.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltabex.framework.R;
import com.jaltabex.common.util.StringUtils;

public class CommonIconDialog extends Dialog {

    @BindView(R.id.frameword_dialog_icon)
    AppCompatImageView framewordDialogIcon;
    @BindView(R.id.frameword_dialog_title)
    AppCompatTextView framewordDialogTitle;
    @BindView(R.id.frameword_dialog_content)
    AppCompatTextView framewordDialogContent;
    @BindView(R.id.frameword_dialog_submit)
    AppCompatTextView framewordDialogSubmit;
    private int iconRes = -1;
    private String title;
    private String message;
    private String submitText;

    private IconDialogListener listener;
    private Context context;
    /**
     * This is the only constructor, so a theme resource id is always required.
     */
    public CommonIconDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    private void refreshViews() {
        // iconRes is -1 unless withIcon was called. Only -1 keeps the layout's
        // drawable.
        if (iconRes != -1){
            // The id becomes the view's background, not its image source.
            framewordDialogIcon.setBackgroundResource(iconRes);
        }
        // Null or empty texts leave the layout's text in place.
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

    /**
     * Passing -1 keeps the layout icon; passing 0 clears the background, since
     * setBackgroundResource treats 0 as no resource.
     */
    public CommonIconDialog withIcon(int resId){
        iconRes = resId;
        return this;
    }

    public CommonIconDialog withListener(IconDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonIconDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonIconDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonIconDialog withSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.framework_dialog_remind_trade);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ButterKnife.bind(this);
        // Unlike the other dialogs, a tap outside cancels this one, and the listener is not
        // called.
        setCanceledOnTouchOutside(true);

        refreshViews();
    }

    /**
     * Only the submit view is handled; without a listener its click does nothing.
     */
    @OnClick(2131492960)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.frameword_dialog_submit) {
            if (listener != null){
                listener.onSubmit(this);
            }
        }

    }

    public interface IconDialogListener {
        void onSubmit(Dialog dialog);
    }
}
