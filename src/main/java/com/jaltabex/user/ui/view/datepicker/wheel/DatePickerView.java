package com.jaltabex.user.ui.view.datepicker.wheel;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Three wheels, year, month and day, kept inside a range of dates: the months and days offered
 * follow the year and month on the wheels, and each value is shown with its unit.
 */
public class DatePickerView extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String year, String month, String day);
    }

    /** Told which wheel (0 year, 1 month, 2 day) stopped on which value. */
    public interface OnWheelListener {
        void onWheel(int wheel, int value);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private String[] units = {"", "", ""};
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private OnWheelListener wheelListener;

    public DatePickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int wheel = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setDate(getValue(0), getValue(1), getValue(2));
                    if (wheelListener != null) {
                        wheelListener.onWheel(wheel, getValue(wheel));
                    }
                }
            });
            addView(wheels[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int[] start, int[] end) {
        this.start = start;
        this.end = end;
        setDate(getValue(0), getValue(1), getValue(2));
    }

    public void setUnits(String year, String month, String day) {
        units = new String[]{year, month, day};
        setDate(getValue(0), getValue(1), getValue(2));
    }

    /**
     * Puts the wheels on the date, moved into the range; the month and day wheels offer only what
     * the range and the month allow.
     */
    public void setDate(int year, int month, int day) {
        year = clamp(year, start[0], end[0]);
        int firstMonth = year == start[0] ? start[1] : 1;
        int lastMonth = year == end[0] ? end[1] : 12;
        month = clamp(month, firstMonth, lastMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDay = year == start[0] && month == start[1] ? start[2] : 1;
        int lastDay = year == end[0] && month == end[1] ? end[2] : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = clamp(day, firstDay, lastDay);
        fill(0, start[0], end[0], year);
        fill(1, firstMonth, lastMonth, month);
        fill(2, firstDay, lastDay, day);
    }

    /** The value on a wheel: 0 year, 1 month, 2 day. */
    public int getValue(int wheel) {
        return wheels[wheel].getValue();
    }

    /** The position of the value on a wheel, counted from the first value it offers. */
    public int getIndex(int wheel) {
        return wheels[wheel].getValue() - wheels[wheel].getMinValue();
    }

    public int getFirstValue(int wheel) {
        return wheels[wheel].getMinValue();
    }

    public void setOnWheelListener(OnWheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** Text colour and size (px); the wheels take them from Android 10 on. */
    public void setText(int color, float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (NumberPicker wheel : wheels) {
                wheel.setTextColor(color);
                if (size > 0) {
                    wheel.setTextSize(size);
                }
            }
        }
    }

    private void fill(int wheel, int min, int max, int value) {
        NumberPicker picker = wheels[wheel];
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + units[wheel];
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
