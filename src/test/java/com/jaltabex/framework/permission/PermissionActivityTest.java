/*
 * Follows a permission request from PermissionRequester.request, through the PermissionActivity it
 * starts, back to a PermissionCallback. The test builds the proxy from the intent Robolectric
 * recorded and reads the prompt the proxy raised. It then answers that prompt through
 * onRequestPermissionsResult, as the system would. The callback writes each answer to answers as
 * one string, so a test checks both which method ran and the exact arrays it got. The cases are
 * all granted, one granted beforehand, an interrupted prompt, and a configuration change between
 * the prompt and the answer.
 */
package com.jaltabex.framework.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PermissionRequester asks through the invisible PermissionActivity and reports the answer. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * The order PHONE then STORAGE is the request order, and the prompt arrays are compared in
     * that order with assertArrayEquals.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * One entry per callback call; tests compare the whole list, so a missing or repeated report
     * fails them.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * onGranted records only the code; onPermissionResult records denied then granted, and
     * Arrays.toString prints an empty array as "[]".
     */
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode) {
            answers.add("granted " + requestCode);
        }

        @Override
        public void onPermissionResult(int requestCode, String[] denied, String[] granted) {
            answers.add(requestCode + " denied " + Arrays.toString(denied) + " granted " + Arrays.toString(granted));
        }
    };

    @After
    public void resetRouter() {
        // ARouter keeps the context it started with; the next test starts another Application.
        ARouter.getInstance().destroy();
    }

    /** Requests both permissions from a page; the proxy it starts asks for what is missing. */
    private PermissionActivity request() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code 7 should come back unchanged in every answer.
        PermissionRequester.request(page, new String[]{PHONE, STORAGE}, 7, callback);
        // Robolectric records the started intent instead of launching the activity; building the
        // activity from that intent gives the proxy the extras PermissionRequester put in.
        Intent intent = shadowOf(page).getNextStartedActivity();
        // After setup() the proxy has already raised its prompt, which the tests read with
        // getLastRequestedPermission.
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    @Test
    public void grantedAtThePromptReportsGranted() {
        PermissionActivity proxy = request();
        ShadowActivity.PermissionsRequest prompt = shadowOf(proxy).getLastRequestedPermission();
        assertArrayEquals(new String[]{PHONE, STORAGE}, prompt.requestedPermissions);
        // Answering with the prompt's own requestCode, and one result per requested permission in
        // the same order, imitates the system's reply.
        proxy.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // When every permission is granted, only onGranted runs, with the caller's code 7.
        assertEquals(Arrays.asList("granted 7"), answers);
        // The proxy finishes itself once it has reported.
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void deniedAtThePromptReportsWhatWasDeniedAndWhatWasGranted() {
        // The phone permission was granted before, so only storage is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        PermissionActivity proxy = request();

        ShadowActivity.PermissionsRequest prompt = shadowOf(proxy).getLastRequestedPermission();
        // Only what is still missing reaches the prompt.
        assertArrayEquals(new String[]{STORAGE}, prompt.requestedPermissions);
        proxy.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // The report merges the answer at the prompt with the earlier grant: STORAGE denied there,
        // PHONE granted before.
        assertEquals(Arrays.asList("7 denied [" + STORAGE + "] granted [" + PHONE + "]"), answers);
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void cancelledPromptReportsWhatWasAskedForAsDenied() {
        PermissionActivity proxy = request();
        ShadowActivity.PermissionsRequest prompt = shadowOf(proxy).getLastRequestedPermission();
        // An interrupted prompt comes back with empty arrays.
        proxy.onRequestPermissionsResult(prompt.requestCode, new String[0], new int[0]);

        // Both asked-for permissions land in denied, in request order, and nothing counts as
        // granted.
        assertEquals(Arrays.asList("7 denied [" + PHONE + ", " + STORAGE + "] granted []"), answers);
    }

    /** A rotation while the prompt is up keeps the proxy, so the answer still reaches the callback. */
    @Test
    public void answerAfterARotationStillReachesTheCallback() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionRequester.request(page, new String[]{PHONE, STORAGE}, 7, callback);
        // The controller is kept so the same activity can go through a configuration change.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(
                PermissionActivity.class, shadowOf(page).getNextStartedActivity()).setup();

        // A rotation changes the orientation and swaps the screen's width and height.
        Configuration portrait = controller.get().getResources().getConfiguration();
        // A copy is made so the proxy's current Configuration object is left as it is.
        Configuration landscape = new Configuration(portrait);
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = portrait.screenHeightDp;
        landscape.screenHeightDp = portrait.screenWidthDp;
        // Robolectric recreates the activity unless its manifest declares that it handles these
        // changes itself.
        controller.configurationChange(landscape);

        // Fetched again, since a recreated activity would be a new instance.
        PermissionActivity proxy = controller.get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(proxy).getLastRequestedPermission();
        proxy.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Exactly one granted report, so the change neither lost nor doubled the answer.
        assertEquals(Arrays.asList("granted 7"), answers);
    }
}
