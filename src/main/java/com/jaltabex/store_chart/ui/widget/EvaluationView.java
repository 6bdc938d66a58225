package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The rating of one goods line: 好评, 中评 or 差评, good until the buyer picks another. Its result
 * is the value member.rate.add takes ("good", "neutral", "bad").
 */
public class EvaluationView extends RadioGroup {

    private static final String[] RESULTS = {"good", "neutral", "bad"};
    private static final String[] LABELS = {"好评", "中评", "差评"};

    public EvaluationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < RESULTS.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(generateViewId());
            button.setText(LABELS[i]);
            button.setTag(RESULTS[i]);
            addView(button);
        }
        check(getChildAt(0).getId());
    }

    public String getCommentResult() {
        RadioButton checked = (RadioButton) findViewById(getCheckedRadioButtonId());
        return checked == null ? RESULTS[0] : (String) checked.getTag();
    }
}
