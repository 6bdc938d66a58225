/*
 * Narrows BasePicker to a smaller public API: inherited setters are overridden as final and
 * deprecated, and separately named methods forward to them. Callers register one of four typed
 * callbacks through setCallback, which wraps it in the matching BasePicker listener and drops the
 * values that callback does not take. The constructor always passes -1 as the third BasePicker
 * argument.
 */
package com.jaltabex.user.ui.view.datepicker.picker;

import android.app.Activity;

public class ChoicePicker extends BasePicker {
    public ChoicePicker(Activity context, int startSpace) {
        super(context, startSpace, -1);
    }

    /**
     * Final and deprecated so subclasses cannot override it; selectIndexesDirect reaches the same
     * base behavior.
     */
    @Deprecated
    @Override
    public final void selectIndexes(int first, int second, int third) {
        super.selectIndexes(first, second, third);
    }

    @Deprecated
    @Override
    public final void selectIndexesWithOffset(int index0, int index1, int index2, int viewOffsetAtFirstIndex,
                                        int offsetAtOtherIndex) {
        super.selectIndexesWithOffset(index0, index1, index2, viewOffsetAtFirstIndex, offsetAtOtherIndex);
    }

    /**
     * Wraps the callback in the base listener that matches its interface.
     */
    public void setCallback(final PickerCallback callback) {
        // A null callback registers nothing and leaves the base listeners untouched.
        if (callback != null) {
            // The checks run in this order and stop at the first match, so an object implementing
            // both TripleCallback and PairCallback is registered only as a triple. A plain
            // PickerCallback matches none of them and is ignored.
            if (callback instanceof TripleCallback) {
                // Only the first three values are forwarded; firstVal and offset are dropped.
                super.setFiveValueListener(new FiveValueListener() {
                    @Override
                    public void onFiveValuesSelected(String first, String second, String third, String firstVal, String offset) {
                        ((TripleCallback) callback).onTripleSelected(first, second, third);
                    }
                });
            } else if (callback instanceof PairListener) {
                // PairListener goes to the four-value callback setter, whereas PairCallback below
                // goes to the four-value listener setter. Both forward only the first two strings.
                super.setFourValueCallback(new FourValueCallback() {
                    @Override
                    public void onFourValuesPicked(String first, String second, String firstVal, String offset) {
                        ((PairListener) callback).onPairChanged(first, second);
                    }
                });
            } else if (callback instanceof PairCallback) {
                super.setFourValueListener(new FourValueListener() {
                    @Override
                    public void onFourValuesSelected(String first, String second, String firstVal, String offset) {
                        ((PairCallback) callback).onPairSelected(first, second);
                    }
                });
            } else if (callback instanceof SingleCallback) {
                super.setSingleValueListener(new SingleValueListener() {
                    @Override
                    public void onSingleValueSelected(String option) {
                        ((SingleCallback) callback).onSingleSelected(option);
                    }
                });
            }
        }
    }

    @Deprecated
    @Override
    public final void setChangeListener(OnPickerChangeListener onChangeListener) {
        super.setChangeListener(onChangeListener);
    }

    /**
     * Three-value form of the final selectTexts, passing empty strings for the fourth and fifth
     * arguments.
     */
    public void selectTextsWithDefaults(String default1, String default2, String default3) {
        super.selectTexts(default1, default2, default3, "", "");
    }

    @Deprecated
    @Override
    public final void selectTexts(String default1, String default2, String default3, String default4, String default5) {
        super.selectTexts(default1, default2, default3, default4, default5);
    }

    @Deprecated
    @Override
    public final void setIndexes(int index0, int index1, int index2) {
        super.setIndexes(index0, index1, index2);
    }

    public void selectIndexesDirect(int index0, int index1, int index2) {
        super.selectIndexes(index0, index1, index2);
    }

    /**
     * Forwards to BasePicker.setIndexes, while selectIndexesDirect forwards to selectIndexes, so
     * the two reach different base methods.
     */
    public void scrollToIndexes(int index0, int index1, int index2) {
        super.setIndexes(index0, index1, index2);
    }

    /**
     * Same indexes as selectIndexesDirect, but routed through selectIndexesWithOffset with both
     * offsets set to 0.
     */
    public void selectIndexesAtStart(int index0, int index1, int index2) {
        super.selectIndexesWithOffset(index0, index1, index2, 0, 0);
    }

    /**
     * Receives one selected value.
     */
    public interface SingleCallback extends PickerCallback {
        void onSingleSelected(String text);
    }

    /**
     * Receives two selected values.
     */
    public interface PairCallback extends PickerCallback {
        void onPairSelected(String firstText, String secondText);
    }

    /**
     * Receives two selected values.
     */
    public interface PairListener extends PickerCallback {
        void onPairChanged(String firstText, String secondText);
    }

    /**
     * Receives three selected values.
     */
    public interface TripleCallback extends PickerCallback {
        void onTripleSelected(String firstText, String secondText, String thirdText);
    }

    /**
     * Common parent of the callback interfaces.
     */
    public interface PickerCallback {

    }
}
