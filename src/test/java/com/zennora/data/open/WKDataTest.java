/*
 * End-to-end Robolectric test of event upload: the four test keys go into a system property that
 * the local StoreServer reads, the SDKs are started through LsaioManager as the app does, and an
 * event sent with WKData.onEvent is polled for at the server's AnalyticsCollector. The key
 * constants are also imported by the other SDK tests, so all of them share one set. After the test
 * the server is stopped and the property cleared.
 */
package com.zennora.data.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltabex.server.AnalyticsCollector;
import com.jaltabex.server.SdkKeys;
import com.jaltabex.server.StoreServer;
import com.jaltabex.lsaio.LsaioManager;
import com.zennora.openapi.common.WKCommon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: the test starts the SDKs itself, as the app start does
public class WKDataTest {

    /** Local values for the four keys: the server reads them from the shared setting. */
    public static final String APP_ID = "wk-test-app";
    public static final String AES_KEY = "0123456789abcdef";
    public static final String AES_IV = "fedcba9876543210";
    public static final String MD5_KEY = "md5-test-key";

    private StoreServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty(SdkKeys.PROPERTY);
    }

    @Test
    public void eventSentWithOnEventIsStoredUploadedAndReadBackAtTheCollector() throws Exception {
        // The keys are joined by | in the order appId, AES key, IV, MD5 key, and set before the
        // server starts.
        System.setProperty(SdkKeys.PROPERTY, APP_ID + "|" + AES_KEY + "|" + AES_IV + "|" + MD5_KEY);
        server = StoreServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app starts the SDKs this way: the native des() gives the keys, WKConfig.init runs.
        LsaioManager.getInstance().init(app, false);
        // Confirms the keys LsaioManager got reached WKCommon before anything is sent.
        assertEquals(MD5_KEY, WKCommon.getInstance().getMd5Key());

        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "42");
        WKData.onEvent("goods_click", params);

        JsonObject event = await(AnalyticsCollector.of(server), "goods_click");
        // ext arrives as a JSON string inside the event, so it is parsed a second time.
        JsonObject ext = JsonParser.parseString(event.get("ext").getAsString()).getAsJsonObject();
        assertEquals("42", ext.get("goodsId").getAsString());
        assertEquals(APP_ID, event.get("appId").getAsString());
        assertEquals("huawei", event.get("chid").getAsString());
        assertEquals(WKData.getSDKDeviceId(app), event.get("dhid").getAsString());
        // The batch path: numbered after the last uploaded sequence, and counted by the store.
        assertNotNull(ext.get("ss"));
        // bizid is sent as a number; formatting it to eight digits restores leading zeros, so
        // 500101 would give 00500101 to compare with the event code.
        assertEquals(UrlBuilder.getEventCode(), String.format("%08d", event.get("bizid").getAsInt()));
    }

    private static JsonObject await(AnalyticsCollector collector, String funId) throws InterruptedException {
        // Polls up to 300 times at 100 ms, about 30 seconds, as the upload is not awaited
        // directly.
        for (int i = 0; i < 300; i++) {
            for (JsonObject event : collector.events()) {
                if (funId.equals(event.get("funId").getAsString())) {
                    return event;
                }
            }
            Thread.sleep(100);
        }
        // The failure lists every event the collector did receive.
        throw new AssertionError(funId + " never reached the collector; it has " + collector.events());
    }
}
