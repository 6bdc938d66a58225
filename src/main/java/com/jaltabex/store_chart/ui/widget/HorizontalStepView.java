package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.store_chart.R;

import java.util.List;

/**
 * A row of process steps (e.g. 提交申请 → 取消处理 → 退款处理 → 完成); the steps up to the current
 * one are shown done, the ones after it pending.
 */
public class HorizontalStepView extends LinearLayout {

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param current index of the step reached; a value past the last step marks every step done
     */
    public void setSteps(List<String> steps, int current) {
        removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            TextView step = new TextView(getContext());
            step.setGravity(Gravity.CENTER);
            step.setText(steps.get(i));
            step.setSelected(i <= current);
            step.setTextColor(ContextCompat.getColor(getContext(),
                    i <= current ? R.color.color_accent : R.color.color_cart_trade_step_text));
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
