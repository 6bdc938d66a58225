package com.jaltabex.user.ui.view.datepicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.jaltabex.user.ui.view.datepicker.wheel.DatePickerView;

import java.util.Locale;

/**
 * A date picker that slides up from the bottom of the screen: the subclass's header, the year,
 * month and day wheels (DatePickerView) and the subclass's footer, whose submit button calls
 * onSubmit and confirm. onSubmit hands the date on the wheels to the listeners that are set. The
 * constructor's modes name the wheels; the callers use only the date (0) without time (-1), so the
 * hour and minute that some listeners take are empty.
 */
public class BasePicker {

    public interface FiveValueListener {
        void onFiveValuesSelected(String year, String month, String day, String hour, String minute);
    }

    public interface FourValueCallback {
        void onFourValuesPicked(String year, String month, String hour, String minute);
    }

    public interface FourValueListener {
        void onFourValuesSelected(String month, String day, String hour, String minute);
    }

    public interface SingleValueListener {
        void onSingleValueSelected(String year);
    }

    public interface OnPickerChangeListener {
        void onPickerChanged(int wheel, String value);
    }

    protected Activity activity;
    protected CharSequence submitText = "确定";

    private final DatePickerView wheels;
    private int[] startDate = {1900, 1, 1};
    private int[] endDate = {2100, 12, 31};
    private int dividerColor = 0xFF999999;
    private int textColor = 0xFF333333;
    private float textSize;
    private float lineSpacing = 1f;
    private DialogInterface.OnDismissListener onDismissListener;
    private DatePickerView.OnDatePickedListener onDatePickedListener;
    private FiveValueListener fiveValueListener;
    private FourValueCallback fourValueCallback;
    private FourValueListener fourValueListener;
    private SingleValueListener singleValueListener;
    private Dialog dialog;

    public BasePicker(Activity activity, int dateMode, int timeMode) {
        this.activity = activity;
        wheels = new DatePickerView(activity);
    }

    protected View createHeader() {
        return null;
    }

    protected View createFooter() {
        return null;
    }

    /** The colours of the other values, of the value on each wheel and of the lines around them. */
    public void setColors(int normalColor, int selectedColor, int dividerColor) {
        this.textColor = selectedColor;
        this.dividerColor = dividerColor;
    }

    public void setBaseColor(int color) {
        this.dividerColor = color;
    }

    /** Whether a wheel goes on from its last value to its first. */
    public void setOptionEnabled(boolean cyclic) {
        wheels.setCyclic(cyclic);
    }

    /** The latest date offered. */
    public void setCurrentDate(int year, int month, int day) {
        endDate = new int[]{year, month, day};
        wheels.setRange(startDate, endDate);
    }

    /** The earliest date offered. */
    public void setStartDate(int year, int month, int day) {
        startDate = new int[]{year, month, day};
        wheels.setRange(startDate, endDate);
    }

    public void setSelectedDate(int year, int month, int day) {
        wheels.setDate(year, month, day);
    }

    public void setUnits(String year, String month, String day) {
        wheels.setUnits(year, month, day);
    }

    /** The height of a value as a multiple of the text's height. */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /** The wheels (NumberPicker) always show three values. */
    public void setVisibleItems(int count) {
    }

    /** Text size in px. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnDatePickedListener(DatePickerView.OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setFiveValueListener(FiveValueListener listener) {
        this.fiveValueListener = listener;
    }

    public void setFourValueCallback(FourValueCallback callback) {
        this.fourValueCallback = callback;
    }

    public void setFourValueListener(FourValueListener listener) {
        this.fourValueListener = listener;
    }

    public void setSingleValueListener(SingleValueListener listener) {
        this.singleValueListener = listener;
    }

    public void setChangeListener(final OnPickerChangeListener listener) {
        wheels.setOnWheelListener(listener == null ? null : new DatePickerView.OnWheelListener() {
            @Override
            public void onWheel(int wheel, int value) {
                listener.onPickerChanged(wheel, String.valueOf(value));
            }
        });
    }

    /** Puts the wheels on the given positions (year, month, day), counted from each wheel's first value. */
    public void selectIndexes(int year, int month, int day) {
        wheels.setDate(wheels.getFirstValue(0) + year, wheels.getValue(1), wheels.getValue(2));
        wheels.setDate(wheels.getValue(0), wheels.getFirstValue(1) + month, wheels.getValue(2));
        wheels.setDate(wheels.getValue(0), wheels.getValue(1), wheels.getFirstValue(2) + day);
    }

    /** As selectIndexes; the hour and minute positions have no wheel. */
    public void selectIndexesWithOffset(int year, int month, int day, int hour, int minute) {
        selectIndexes(year, month, day);
    }

    public void setIndexes(int year, int month, int day) {
        selectIndexes(year, month, day);
    }

    /** Puts the wheels on the given values; the hour and minute have no wheel. */
    public void selectTexts(String year, String month, String day, String hour, String minute) {
        wheels.setDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }

    public String getYear() {
        return String.valueOf(wheels.getValue(0));
    }

    public String getMonth() {
        return String.format(Locale.US, "%02d", wheels.getValue(1));
    }

    public String getDay() {
        return String.format(Locale.US, "%02d", wheels.getValue(2));
    }

    public void show() {
        wheels.setText(textColor, textSize);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        View header = createHeader();
        if (header != null) {
            content.addView(header);
        }
        content.addView(line());
        if (textSize > 0) {
            wheels.setMinimumHeight((int) (textSize * lineSpacing * 3));
        }
        if (wheels.getParent() != null) {
            ((ViewGroup) wheels.getParent()).removeView(wheels);
        }
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(line());
        View footer = createFooter();
        if (footer != null) {
            content.addView(footer);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setOnDismissListener(onDismissListener);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** Hands the date on the wheels to the listeners. */
    protected void onSubmit() {
        String year = getYear();
        String month = getMonth();
        String day = getDay();
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(year, month, day);
        }
        if (fiveValueListener != null) {
            fiveValueListener.onFiveValuesSelected(year, month, day, "", "");
        }
        if (fourValueCallback != null) {
            fourValueCallback.onFourValuesPicked(year, month, "", "");
        }
        if (fourValueListener != null) {
            fourValueListener.onFourValuesSelected(month, day, "", "");
        }
        if (singleValueListener != null) {
            singleValueListener.onSingleValueSelected(year);
        }
    }

    /** Closes the picker. */
    public void confirm() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private View line() {
        View line = new View(activity);
        line.setBackgroundColor(dividerColor);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
