package com.jaltabex.user.ui.view.datepicker.picker;

import android.app.Activity;
import android.view.View;

import com.jaltabex.user.ui.view.datepicker.popup.PickerPopup;

import java.util.List;

/**
 * The one-wheel picker (PickerPopup) under the names the older pickers use: fillProblems gives
 * the items, createHeader and createFooter the views around the wheel, confirm closes it. A
 * subclass that is an OnOptionSelectedListener hears each item the wheel stops on.
 */
public abstract class OptionPickerView extends PickerPopup implements PickerPopup.OnItemPickListener {

    public interface OnOptionSelectedListener {
        void onItemSelected(int index, String item);
    }

    public OptionPickerView(Activity activity) {
        super(activity);
    }

    protected abstract void fillProblems(List<String> problems);

    protected View createHeader() {
        return null;
    }

    protected View createFooter() {
        return null;
    }

    public void setColors(int normalColor, int selectedColor, int dividerColor) {
        setTextColors(normalColor, selectedColor, dividerColor);
    }

    public void setBaseColor(int color) {
        setDividerColor(color);
    }

    public void setOptionEnabled(boolean cyclic) {
        setCyclic(cyclic);
    }

    public void confirm() {
        dismissPopup();
    }

    @Override
    protected final void initItems(List<String> list) {
        fillProblems(list);
    }

    @Override
    protected final View createHeaderView() {
        return createHeader();
    }

    @Override
    protected final View createFooterView() {
        return createFooter();
    }

    @Override
    public void onItemPicked(int index, String item) {
        if (this instanceof OnOptionSelectedListener) {
            ((OnOptionSelectedListener) this).onItemSelected(index, item);
        }
    }
}
