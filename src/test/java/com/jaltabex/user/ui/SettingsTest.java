/*
 * Robolectric tests of UserSettingActivity against a StoreUser session: setup creates the user,
 * saves the profile the store answers into AccountManager, then opens the page by its route. Each
 * screen the page starts for a result is built from the recorded intent, driven by taps, and
 * handed back with returnTo; the test then checks both the page's label and what the store now
 * returns through stored(). The birthday tests drive the picker dialog's NumberPicker wheels and
 * check that DatePickerDialog pulls selections into real dates. Sign-out checks that the page
 * finishes and the account is logged out.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.answer;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.ui.activity.UserNickChangeActivity;
import com.jaltabex.user.ui.activity.UserSettingActivity;
import com.jaltabex.user.ui.activity.UserSexChangeActivity;
import com.jaltabex.user.ui.view.datepicker.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The settings page the Mine tab opens: nickname, sex, birthday and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StoreUser user;
    private UserSettingActivity settings;

    @Before
    public void open() throws Exception {
        // user.id and user.token below come from this session, and the teardown ends it with
        // stop().
        user = new StoreUser("00000000000000c1");
        // The Mine tab keeps the profile the store answers.
        AccountManager.instance.saveUserInfo(answer(UserApi.getBaseUrl().getUserInfo(user.token)));
        // Opened only after the profile is saved, since the first test reads its labels straight
        // away.
        settings = StoreUser.open("/user/setting", UserSettingActivity.class);
    }

    @After
    public void stop() {
        user.stop();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private UserInfoResponse stored() throws Exception {
        // Asks the store again instead of reading AccountManager, so the assertions see what the
        // change sent to the server.
        return answer(UserApi.getBaseUrl().getUserInfo(user.token));
    }

    /** Finishes the screen the settings page opened for a result and hands the result back. */
    private void returnTo(final Activity opened) throws Exception {
        // Waits until the child screen has finished itself, as its confirm tap does, before its
        // result code is read.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return opened.isFinishing();
            }
        });
        // The recorded request is passed back so receiveResult matches it; no data intent is sent,
        // only the child's result code.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(request, shadowOf(opened).getResultCode(), null);
    }

    @Test
    public void showsTheProfileAndChangesTheSex() throws Exception {
        // A fresh user's nickname is u followed by its id, and the sex label reads 保密 until one is
        // chosen.
        assertEquals("u" + user.id, text(settings, R.id.nicknameHintTextView));
        assertEquals("保密", text(settings, R.id.sexHintTextView));

        tap(settings.findViewById(R.id.sexRelativeLayout));
        Intent opened = shadowOf(settings).peekNextStartedActivityForResult().intent;
        UserSexChangeActivity sex = Robolectric.buildActivity(UserSexChangeActivity.class, opened).setup().get();
        tap(sex.findViewById(R.id.userSexManRelativeLayout));
        tap(sex.findViewById(R.id.confirmTextView));
        returnTo(sex);

        assertEquals("男", text(settings, R.id.sexHintTextView));
        // The store keeps the sex as a code: the man row gives "1" while the page label reads 男.
        assertEquals("1", stored().getSex());
    }

    @Test
    public void changesTheNickname() throws Exception {
        tap(settings.findViewById(R.id.nicknameRelativeLayout));
        Intent opened = shadowOf(settings).peekNextStartedActivityForResult().intent;
        UserNickChangeActivity nick = Robolectric.buildActivity(UserNickChangeActivity.class, opened).setup().get();
        ((TextView) nick.findViewById(R.id.nicknameEditText)).setText("小明");
        tap(nick.findViewById(R.id.confirmTextView));
        returnTo(nick);

        assertEquals("小明", text(settings, R.id.nicknameHintTextView));
        assertEquals("小明", stored().getName());
    }

    /** The wheels of the open date picker: year, month, day. */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        // Depth-first walk of the view tree that adds NumberPickers in layout order; the birthday
        // test relies on that order to read index 0, 1 and 2 as year, month and day.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void picksTheBirthdayOnTheWheels() throws Exception {
        tap(settings.findViewById(R.id.birthdyRelativeLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are reached from the dialog's decor view, since the test looks them up by
        // type rather than by id.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<NumberPicker>());
        // Android's NumberPicker does not call its value-change listener on setValue, so the three
        // values are only set here and the submit tap hands them on.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(3);
        wheels.get(2).setValue(7);
        tap(picker.findViewById(R.id.picker_submit));

        assertFalse(picker.isShowing());
        // The label is polled rather than asserted at once, while the picker is already gone.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "1990-03-07".equals(text(settings, R.id.birthdyHintTextView));
            }
        });
        assertEquals("1990-03-07", stored().getBirthday());
    }

    @Test
    public void theBirthdayWheelsOfferOnlyRealDatesUpToToday() {
        // Built directly on the settings activity; the two zero arguments are passed as they
        // stand.
        DatePickerDialog picker = new DatePickerDialog(settings, 0, 0);
        picker.setStartDate(1930, 1, 1);
        picker.setCurrentDate(2020, 2, 15);
        // A date after the current date is pulled back to it: 2020-03-31 becomes 2020-02-15, and
        // month and day come back zero-padded.
        picker.setSelectedDate(2020, 3, 31);
        assertEquals("2020-02-15", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDay());
        // A day past the month's end is clipped to its last real day: 30 February 2019 gives 28,
        // as 2019 is not a leap year.
        picker.setSelectedDate(2019, 2, 30);
        assertEquals("2019-02-28", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDay());
        picker.setSelectedDate(1900, 6, 1);
        // A year before the start date is raised to it, so 1900 becomes 1930; getYear is compared
        // with a String here, as in the checks above.
        assertEquals("1930", picker.getYear());
    }

    @Test
    public void signsOut() throws Exception {
        // One tap both finishes the page and clears the login held by AccountManager.
        tap(settings.findViewById(R.id.logoutTextView));
        assertTrue(settings.isFinishing());
        assertFalse(AccountManager.instance.isLoggedIn());
    }
}
