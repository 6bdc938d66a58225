/*
 * Robolectric tests of the privacy consent dialog that UserModuleFacade.openLogin returns, queued
 * and shown through DialogManager in setup and released after each test along with the ARouter
 * instance. Setup clears ProtocolState.agreed so the dialog starts unagreed, and every onFailure
 * message lands in goesOn, whose size the tests read as the sign that the app went on. One test
 * agrees at once; the other refuses, follows the hint back to a new consent dialog and agrees
 * there.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.dialog.DialogManager;
import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.user.R;
import com.jaltabex.user.ui.state.ProtocolState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The privacy consent the launcher asks for, built by the user module and queued as it queues it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private Activity home;
    private final List<String> goesOn = new ArrayList<>();
    private PriorityDialog consent;

    @Before
    public void showConsent() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
        // ProtocolState.agreed is static and the refusal test leaves it true, so it is reset
        // before each dialog is built.
        ProtocolState.agreed = false;
        consent = UserModuleFacade.getInstance().openLogin(home, new ResultCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(String message) {
                goesOn.add(message);
            }
        });
        // showFirst puts the queued consent on screen; both tests rely on it already showing
        // before their first tap.
        DialogManager.getInstance(home).addDialog(home, consent).showFirst(home);
    }

    @After
    public void stop() {
        // Drops the manager's hold on this activity and destroys the router, so the next test
        // builds its dialog from a fresh start.
        DialogManager.getInstance(home).release(home);
        ARouter.getInstance().destroy();
    }

    @Test
    public void agreeingIsRememberedAndTheAppGoesOn() throws Exception {
        assertTrue(consent.isShowing());
        tap(consent.findViewById(R.id.tv_agree));
        assertFalse(consent.isShowing());
        assertEquals(1, goesOn.size());
        // Agreement is kept under USER_PROTOCOL_AGREED with a default of false, so a missing key
        // reads as not agreed.
        assertTrue(new PreferenceStore(home).getBoolean("USER_PROTOCOL_AGREED", false));
    }

    @Test
    public void refusingShowsTheHintWhichLeadsBackToTheConsent() throws Exception {
        tap(consent.findViewById(R.id.tv_disagree));
        // Refusing opens the hint after the consent, so the latest dialog is the hint.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertFalse(consent.isShowing());
        assertTrue(hint.isShowing());
        assertTrue(goesOn.isEmpty());
        assertFalse(new PreferenceStore(home).getBoolean("USER_PROTOCOL_AGREED", false));

        tap(hint.findViewById(R.id.tv_confirm));
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(hint.isShowing());
        // Confirming the hint builds a new consent dialog instead of reshowing the first one, and
        // ProtocolState.agreed already reads true at this point.
        assertNotSame(consent, again);
        assertTrue(again.isShowing());
        assertTrue(ProtocolState.agreed);

        tap(again.findViewById(R.id.tv_agree));
        // Only the agree tap on the second consent reaches the callback, taking the count from
        // zero to one.
        assertEquals(1, goesOn.size());
    }
}
