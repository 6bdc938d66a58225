/*
 * ChoicePicker with a shared header layout and a footer whose submit button triggers onSubmit and
 * then confirm. The footerHeight passed to the constructor sizes a filler view at the bottom of
 * the footer. The constructor also fixes the colors and turns off option mode.
 */
package com.jaltabex.user.ui.view.datepicker;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.user.R;
import com.jaltabex.user.ui.view.datepicker.picker.ChoicePicker;

public class DatePickerDialog extends ChoicePicker {

    int footerHeight = 0;


    public DatePickerDialog(Activity context, int startSpace, int footerHeight) {
        // startSpace is passed through unchanged; ChoicePicker adds -1 as the third BasePicker
        // argument.
        super(context, startSpace);
        this.footerHeight = footerHeight;
        setColors(0xff999999, 0xff333333, 0xff999999);
        this.setBaseColor(0xff999999);
        this.setOptionEnabled(false);
    }


    @Nullable
    @Override
    protected View createHeader() {
        return LayoutInflater.from(activity).inflate(R.layout.user_picker_header, null);
    }

    @Nullable
    @Override
    protected View createFooter() {
        View footerView = LayoutInflater.from(activity).inflate(R.layout.user_picker_footer, null);
        Button btnSubmit = (Button) footerView.findViewById(R.id.picker_submit);
        View filler = footerView.findViewById(R.id.fill_nav);
        // Height is set directly on the existing LayoutParams in pixels, so 0 collapses the
        // filler.
        filler.getLayoutParams().height = footerHeight;
        btnSubmit.setText(submitText);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickUtils flags as repeated does nothing at all, not even the
                // tracking report.
                if (!ClickUtils.isRepeatedClick()) {
                    onSubmit();
                    confirm();
                    BIViewTracker.reportViewTag(v);
                }
            }
        });

        return footerView;
    }

    @Override
    public void confirm() {
        super.confirm();
    }
}
