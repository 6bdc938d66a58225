/*
 * Keeps an integer amount between 1 and max and shows it between a minus cell and a plus cell.
 * Every change goes through setAmount(int), which also enables minus only above 1 and plus only
 * below max. Clicks compute the next value, reject it outside the range and then tell the
 * listener, while setAmount itself never does.
 */
package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.common.util.DensityUtils;

/**
 * Quantity stepper of a goods line: "-", the amount, "+". The amount stays between 1 and the
 * stock given to setAmount(amount, max); each step tells the listener the new amount.
 */
public class CartAmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    /**
     * There is no stock limit until setAmount(amount, max) is called.
     */
    private int max = Integer.MAX_VALUE;

    private TextView minusView;
    private TextView amountView;
    private TextView plusView;

    private OnAmountChangeListener listener;

    public interface OnAmountChangeListener {
        void onAmountChanged(CartAmountView view, int amount);
    }

    public CartAmountView(Context context) {
        this(context, null);
    }

    public CartAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addCell("-");
        amountView = addCell("1");
        plusView = addCell("+");
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        // Every cell is 30 by 26 dp.
        addView(cell, new LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(26)));
        return cell;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an amount and the stock it may not pass.
     */
    public void setAmount(int amount, int max) {
        this.max = max;
        setAmount(amount);
    }

    /**
     * Shows an amount without telling the listener.
     */
    public void setAmount(int amount) {
        // Stores the value as given. The caller keeps it within 1..max, since only onClick checks
        // the range.
        this.amount = amount;
        amountView.setText(String.valueOf(amount));
        minusView.setEnabled(amount > 1);
        plusView.setEnabled(amount < max);
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than plus counts as minus.
        int next = v == plusView ? amount + 1 : amount - 1;
        // With amount 5 and max 5, plus gives 6, so the method returns here with nothing changed
        // or reported.
        if (next < 1 || next > max) {
            return;
        }
        setAmount(next);
        if (listener != null) {
            listener.onAmountChanged(this, next);
        }
    }
}
