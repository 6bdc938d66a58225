package com.jaltabex.user.ui.view.datepicker.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel picker that slides up from the bottom of the screen: the subclass's header, a wheel
 * of the items initItems gives, and the subclass's footer, whose submit button calls onSubmit.
 * onSubmit hands the item on the wheel to the OnPickListener; a subclass that is an
 * OnItemPickListener also hears each item the wheel stops on.
 */
public abstract class PickerPopup {

    public interface OnPickListener {
        void onPick(String item);
    }

    public interface OnItemPickListener {
        void onItemPicked(int index, String item);
    }

    protected Activity activity;
    protected CharSequence submitText = "确定";

    private final List<String> items = new ArrayList<>();
    private OnPickListener onPickListener;
    private int textColor = 0xFF333333;
    private int dividerColor = 0xFF999999;
    private boolean cyclic = true;
    private float lineSpacing = 1f;
    private int itemHeight = 35;
    private int footerHeight;
    private Dialog dialog;
    private NumberPicker wheel;

    public PickerPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract void initItems(List<String> list);

    protected View createHeaderView() {
        return null;
    }

    protected View createFooterView() {
        return null;
    }

    /**
     * The colours of the other items, of the item on the wheel and of the lines above and below
     * the wheel. The wheel (NumberPicker) draws every item in one colour, the second.
     */
    public void setTextColors(int normalColor, int selectedColor, int dividerColor) {
        this.textColor = selectedColor;
        this.dividerColor = dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * Whether the wheel goes on from the last item to the first.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * The height of an item as a multiple of the text's height.
     */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * The height of an item, in dp.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * The least height of the footer, in dp.
     */
    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    public void show() {
        items.clear();
        initItems(items);
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (!items.isEmpty()) {
            wheel.setDisplayedValues(items.toArray(new String[0]));
            wheel.setMinValue(0);
            wheel.setMaxValue(items.size() - 1);
        }
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setMinimumHeight(dp(itemHeight * lineSpacing * 3));
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setSelectionDividerHeight(1);
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (PickerPopup.this instanceof OnItemPickListener) {
                    ((OnItemPickListener) PickerPopup.this).onItemPicked(newVal, items.get(newVal));
                }
            }
        });

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        View header = createHeaderView();
        if (header != null) {
            content.addView(header);
        }
        content.addView(line());
        content.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(line());
        View footer = createFooterView();
        if (footer != null) {
            footer.setMinimumHeight(dp(footerHeight));
            content.addView(footer);
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Hands the item on the wheel to the OnPickListener.
     */
    protected void onSubmit() {
        if (onPickListener != null && !items.isEmpty()) {
            onPickListener.onPick(items.get(wheel.getValue()));
        }
    }

    public void dismissPopup() {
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

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
