/*
 * Option picker for choosing a feedback category, with a shared header layout and a footer holding
 * a submit button. fillProblems replaces the contents of the list it is given with a fixed set of
 * nine labels. The submit button runs onSubmit and then confirm. Colors and option state are set
 * in the constructor, and onItemSelected receives selection changes but does nothing with them.
 */
package com.jaltabex.user.ui.view;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.user.R;
import com.jaltabex.user.ui.view.datepicker.picker.OptionPickerView;

import java.util.List;

public class FeedbackTypePicker extends OptionPickerView implements OptionPickerView.OnOptionSelectedListener {

    int footerHeight = 0;

    List<String> problems;

    public FeedbackTypePicker(Activity context, List<String> problems) {
        super(context);
        this.problems = problems;
        setColors(0xff999999, 0xff333333, 0xff999999);
        this.setBaseColor(0xff999999);
        this.setOptionEnabled(false);

        footerHeight = footerHeight;
        setColors(0xff999999, 0xff333333, 0xff999999);
        this.setBaseColor(0xff999999);
        this.setOptionEnabled(false);
    }


    @Nullable
    @Override
    protected View createHeader() {
        return LayoutInflater.from(activity).inflate(R.layout.user_picker_header, null);
    }


    @Override
    protected void fillProblems(List<String> problems) {
        problems.clear();
        problems.add("商品问题");
        problems.add("配送问题");
        problems.add("支付问题");
        problems.add("促销活动问题");
        problems.add("账户问题");
        problems.add("发票问题");
        problems.add("系统问题");
        problems.add("退货/换货问题");
        problems.add("其他");
    }

    @Nullable
    @Override
    protected View createFooter() {
        View footerView = LayoutInflater.from(activity).inflate(R.layout.user_picker_footer, null);
        Button btnSubmit = (Button) footerView.findViewById(R.id.picker_submit);
        View filler = footerView.findViewById(R.id.fill_nav);
        // The filler takes its height from footerHeight, which stays at 0 in this class, so the
        // filler occupies no space.
        filler.getLayoutParams().height = footerHeight;
        btnSubmit.setText(submitText);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks are ignored; otherwise onSubmit runs before confirm, and then
                // the tap is reported.
                if (!ClickUtils.isRepeatedClick()) {
                    onSubmit();
                    confirm();
                    BIViewTracker.reportViewTag(v);
                }
            }
        });
        return footerView;
    }

    /**
     * Intentionally empty: moving between options has no effect until submit is pressed.
     */
    @Override
    public void onItemSelected(int order, String item) {
    }

    @Override
    public void confirm() {
        super.confirm();
    }
}
