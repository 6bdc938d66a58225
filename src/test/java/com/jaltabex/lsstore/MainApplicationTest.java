package com.jaltabex.lsstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.account.LoginActivity;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.server.StoreServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The Application the manifest names, started by the host the way a device starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /** Keeps the analytics that the start sends on this machine. */
    private static StoreServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StoreServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // ARouter keeps the context it started with; later tests start other Applications.
        ARouter.getInstance().destroy();
    }

    @Test
    public void startsFromTheManifestAndRunsTheWholeStartChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, MainApplicationLike.getMyApplication());
        assertSame(app, EnvManager.getInstance().getApplication());
        assertTrue(Fresco.hasBeenInitialized());

        // ARouter was handed the route tables: the login route resolves to its screen.
        Postcard login = ARouter.getInstance().build("/framework/login");
        LogisticsCenter.completion(login);
        assertEquals(LoginActivity.class, login.getDestination());

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, new PreferenceStore(app).getString("LAST_START_DAY", ""));
    }
}
