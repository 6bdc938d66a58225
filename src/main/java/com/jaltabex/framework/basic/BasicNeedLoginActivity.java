package com.jaltabex.framework.basic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.jaltabex.framework.account.AccountManager;

/**
 * Base of the pages that need a session: without one it starts the sign-in and closes the page.
 */
public class BasicNeedLoginActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountManager.instance.isLoggedIn()) {
            AccountManager.instance.login(this);
            finish();
        }
    }

    /**
     * Whether the screen shows a navigation bar. Its callers pass getDateRangeStart to the date
     * picker as the height of the filler under its buttons (DatePickerDialog, "fill_nav").
     */
    public boolean isDateRangeSet(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && resources.getBoolean(id);
    }

    /**
     * The navigation bar's height in pixels.
     */
    public int getDateRangeStart(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
