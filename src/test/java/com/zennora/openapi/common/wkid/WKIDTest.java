/*
 * Robolectric tests of how WKID.get derives the device id: a stored id is used when the check
 * after it matches, otherwise the id comes from the Android ID. freshId clears the static cache
 * before each read so every case is worked out anew, and setUp fixes the Android ID to a1b2c3.
 */
package com.zennora.openapi.common.wkid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: this test needs none of the app start
public class WKIDTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    /** The id is kept for the process; each case starts as a fresh process would. */
    private String freshId() throws Exception {
        Field cached = WKID.class.getDeclaredField("cachedId");
        cached.setAccessible(true);
        // Clearing cachedId makes the next get read storage and settings again.
        cached.set(null, null);
        return WKID.getInstance().get(app);
    }

    @Test
    public void idIsAValidStoredIdElseMd5OfDashAndroidId() throws Exception {
        // md5("-a1b2c3")
        assertEquals("f1b3bf5345d8129adbe6e89127c019d8", freshId());
        // A second call without clearing returns the cached value.
        assertEquals("f1b3bf5345d8129adbe6e89127c019d8", WKID.getInstance().get(app));

        String stored = "0123456789abcdef0123456789abcdef";
        // stored id followed by md5(stored id)
        app.getSharedPreferences("__wk_agent_dhid", 0).edit()
                .putString("dhid", stored + "8516ac99dc60603295de7bdb6a153530").commit();
        assertEquals(stored, freshId());

        // A wrong check rejects the stored id, and get falls back to the id from the Android ID.
        app.getSharedPreferences("__wk_agent_dhid", 0).edit()
                .putString("dhid", stored + "00000000000000000000000000000000").commit();
        assertEquals("f1b3bf5345d8129adbe6e89127c019d8", freshId());
    }

    @Test
    public void idWithoutAndroidIdStaysTheSameAfterARestart() throws Exception {
        // With no Android ID, the id must still match across simulated restarts, so it has to
        // outlive the cleared cache.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String first = freshId();
        assertEquals(first, freshId());
    }
}
