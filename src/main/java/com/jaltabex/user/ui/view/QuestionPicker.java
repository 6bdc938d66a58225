/*
 * A PickerPopup with a header layout and a footer submit button, used for choosing a question
 * category. initItems supplies the shown entries, and the footer's submit tap runs onSubmit and
 * then closes the popup.
 */
package com.jaltabex.user.ui.view;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.user.R;
import com.jaltabex.user.ui.view.datepicker.popup.PickerPopup;

import java.util.List;

/**
 * 问题类型选择器，带提交按钮的底部picker
 *
 */
public class QuestionPicker extends PickerPopup implements PickerPopup.OnItemPickListener {
    List<String> questions;
    int footerHeight = 0;
    /**
     * Picker
     *
     * @param activity
     *            上下文
     */
    public QuestionPicker(Activity activity, List<String> questions) {
        super(activity);
        this.questions = questions;
        setTextColors(-6710887, -13421773, -6710887);
        setDividerColor(-6710887);
        setCyclic(false);
        this.footerHeight = footerHeight;

        setTextColors(-6710887, -13421773, -6710887);
        setDividerColor(-6710887);
        setCyclic(false);
    }

    @Override
    protected void initItems(List<String> list) {
        // Clearing first replaces any items already in the list with the nine fixed labels instead
        // of appending to them.
        list.clear();
        list.add("商品问题");
        list.add("配送问题");
        list.add("支付问题");
        list.add("促销活动问题");
        list.add("账户问题");
        list.add("发票问题");
        list.add("系统问题");
        list.add("退货/换货问题");
        list.add("其他");
    }

    @Override
    public void onItemPicked(int index, String item) {
    }

    @Nullable
    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(activity).inflate(R.layout.user_picker_header, null);
    }

    @Nullable
    @Override
    protected View createFooterView() {
        View v = LayoutInflater.from(activity).inflate(R.layout.user_picker_footer, null);
        Button submit = v.findViewById(R.id.picker_submit);
        View fill = v.findViewById(R.id.fill_nav);
        // The spacer below the button is sized to footerHeight pixels, which is 0 as initialized.
        fill.getLayoutParams().height = footerHeight;
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped; otherwise the submission runs, the popup is
                // dismissed, and the tap is traced last.
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                onSubmit();
                dismissPopup();
                TraceUtil.trackView(v);
            }
        });
        return v;
    }

    @Override
    public void dismissPopup() {
        super.dismissPopup();
    }
}
