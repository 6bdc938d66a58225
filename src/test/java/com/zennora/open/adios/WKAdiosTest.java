/*
 * Robolectric test that the adios SDK, started through WKConfig.init, reports another app's
 * removal to the local StoreServer and opens that app's uninstall feedback page. A PACKAGE_REMOVED
 * broadcast is sent and the main looper idled; the test then polls for the started activity and
 * checks the removal AdiosService recorded and the URL of the VIEW intent.
 */
package com.zennora.open.adios;

import static com.zennora.data.open.WKDataTest.AES_IV;
import static com.zennora.data.open.WKDataTest.AES_KEY;
import static com.zennora.data.open.WKDataTest.APP_ID;
import static com.zennora.data.open.WKDataTest.MD5_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jaltabex.server.AdiosService;
import com.jaltabex.server.SdkKeys;
import com.jaltabex.server.StoreServer;
import com.zennora.openapi.WKConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: the test starts the SDKs itself, as the app start does
public class WKAdiosTest {

    private StoreServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty(SdkKeys.PROPERTY);
    }

    @Test
    public void removalOfAnotherAppIsReportedAndItsFeedbackPageOpened() throws Exception {
        // The SDKs keep the keys of their first start for the whole process: the same as the
        // other SDK tests.
        System.setProperty(SdkKeys.PROPERTY, APP_ID + "|" + AES_KEY + "|" + AES_IV + "|" + MD5_KEY);
        server = StoreServer.start();
        // The SDK starts once per process; each test has a new application to register on.
        Field initialized = WKAdios.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        Application app = RuntimeEnvironment.getApplication();
        WKConfig.init(app, APP_ID, AES_KEY, AES_IV, MD5_KEY, "huawei");

        // The package scheme carries the removed package's name; EXTRA_DATA_REMOVED true marks a
        // full removal rather than part of an update.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other"));
        removed.putExtra(Intent.EXTRA_UID, 10123);
        removed.putExtra(Intent.EXTRA_DATA_REMOVED, true);
        app.sendBroadcast(removed);
        // Idling delivers the broadcast to receivers registered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = null;
        // The activity may start later, so the test waits up to 100 times 50 ms, five seconds in
        // all.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        // Exactly one removal is expected, printed as a one-element list.
        assertEquals("[com.example.other]", AdiosService.of(server).removedPackages().toString());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The page is the server's feedback path with the package name and a p parameter whose
        // value is not checked.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith(server.url() + "/uninstall/feedback?pkg=com.example.other&p="));
    }
}
