/*
 * Hides the soft keyboard for whichever view in the activity currently has focus. It does nothing
 * when no view is focused or the input method is not active.
 */
package com.jaltabex.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = activity.getCurrentFocus();

        // Without a focused view there is no window token to pass to the input method.
        if (currentView == null) {
            return;
        }

        if (imm != null && imm.isActive()) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
