/*
 * Runs the app's upgrade check against the local StoreServer and follows each strategy the server
 * can publish: alert first or download first, with or without an alert, and downloading on its own
 * screen. setUp starts the server, reads the installed version code and inits the SDKs with the
 * keys from the native library. It also sets a connected Wi-Fi network and clears FileProvider's
 * folder cache, and tearDown stops the server. Robolectric only records started activities, so the
 * tests poll for the next started intent, check its component and build that screen from it to
 * press its buttons. The last two tests check the request itself: the server's answers to a
 * signed, a changed and a wrongly keyed form, and the space padding of the encryption.
 */
package com.jaltabex.lsaio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.openapi.UpgradeApi;
import com.elbebex.sdk.upgrade.openapi.UpgradeStateListener;
import com.elbebex.sdk.upgrade.openapi.WKUpgrade;
import com.elbebex.sdk.upgrade.server.AesEncryptor;
import com.elbebex.sdk.upgrade.server.WkUpgradeServer;
import com.elbebex.sdk.upgrade.ui.AlertActivity;
import com.elbebex.sdk.upgrade.ui.DownloadAct;
import com.elbebex.sdk.upgrade.ui.WarningAct;
import com.elbebex.sdk.upgrade.util.HttpUtil;
import com.jaltabex.lsaio.utils.NativeUtils;
import com.jaltabex.server.StoreServer;
import com.jaltabex.server.UpgradeService;
import com.zennora.mall.R;
import com.zennora.openapi.common.WKCommon;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: the test starts the SDKs itself, as the app start does
public class UpgradeTest {
    // Strategy bits of the style: type (0 download first, 1 alert first), alert mode, download mode.
    private static final int ALERT_FIRST = 1;
    /**
     * Alert mode 1 placed from bit 3 gives 8, so ALERT_FIRST | ALERT is 9.
     */
    private static final int ALERT = 1 << 3;
    /**
     * Download mode 2 placed from bit 6 gives 128.
     */
    private static final int DOWNLOAD_IN_FRONT = 2 << 6;

    private StoreServer server;
    private Application app;
    /**
     * The installed version code: publishing version + 1 offers an upgrade, while publishing
     * version itself does not.
     */
    private int version;

    @Before
    public void setUp() throws Exception {
        server = StoreServer.start();
        app = RuntimeEnvironment.getApplication();
        version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // As LsaioManager does: the keys from the native library.
        String[] keys = new String(NativeUtils.getInstance().des()).trim().split("\\|");
        // The four parts, in order, are the app id, AES key, AES IV and MD5 key that initUpgrade
        // takes; trim drops leading and trailing blanks and control characters before the split.
        initUpgrade(keys[0], keys[1], keys[2], keys[3]);
        // Wi-Fi by default, so the download goes ahead without the mobile-data warning.
        network(ConnectivityManager.TYPE_WIFI);
        // FileProvider keeps an authority's folders for the process; each test has new ones.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedDownloadedVerifiedAndInstalled() throws Exception {
        // Alert first and with an alert, so the alert screen is the first thing started.
        UpgradeService.of(server).publish(app.getPackageName(), version + 1, "2.0", ALERT_FIRST | ALERT, "Version 2.0", "Faster checkout");
        new UpgradeHelper().checkUpgrade();

        // launch waits for the next started activity, checks that it is the alert and builds it
        // from that intent.
        Activity alert = launch(AlertActivity.class);
        assertEquals("Version 2.0", text(alert, R.id.wk_upgrade_title));
        assertEquals("Faster checkout", text(alert, R.id.wk_upgrade_message));
        alert.findViewById(R.id.wk_upgrade_confirm).performClick();

        // The confirm tap starts the download; the next started intent is the installer.
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over through the app's FileProvider authority, with read permission
        // granted on its URI.
        assertEquals("com.zennora.mall.openapi.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void sameVersionDoesNothing() throws Exception {
        UpgradeService.of(server).publish(app.getPackageName(), version, "1.0.1", ALERT_FIRST | ALERT, "Same", "");
        final UpgradeInfo[] answer = new UpgradeInfo[1];
        WKUpgrade.registUpgradeStateListener(new UpgradeStateListener() {
            @Override
            public void onCheckFinish(UpgradeInfo info) {
                answer[0] = info;
            }
        });
        new UpgradeHelper().checkUpgrade();

        // The check runs off the main thread, so the main looper is run for at most 10 s until the
        // listener has the answer.
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        // With the same version the check answers retCd "0", keeps no upgrade info and starts
        // nothing.
        assertEquals("0", answer[0].retCd);
        assertNull(WKUpgrade.getUpgradeInfo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void downloadFirstThenAlertAndDamagedApkIsDeletedNotInstalled() throws Exception {
        UpgradeService.of(server).publish(app.getPackageName(), version + 1, "2.0", ALERT, "Version 2.0", "");
        new UpgradeHelper().checkUpgrade();

        // Type 0: the apk is downloaded before the alert asks.
        Activity alert = launch(AlertActivity.class);
        // The file name and its expected size come from the upgrade info the check stored.
        UpgradeInfo info = WKUpgrade.getUpgradeInfo();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.getApkFileName());
        // The full size on disk shows the download finished before the alert was started.
        assertEquals(info.apkSize, apk.length());
        // Appending one zero byte makes the file differ from the published apk, so verification
        // must fail.
        FileOutputStream damage = new FileOutputStream(apk, true);
        damage.write(0);
        damage.close();
        alert.findViewById(R.id.wk_upgrade_confirm).performClick();
        idle();

        // The failure shows the verify-failed toast, deletes the file and starts no installer.
        assertEquals(app.getString(R.string.wk_upgrade_act_down_notify_verify_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onMobileDataTheWarningAsksBeforeDownloading() throws Exception {
        // Mobile data is set before the check, so the download asks first.
        network(ConnectivityManager.TYPE_MOBILE);
        UpgradeService.of(server).publish(app.getPackageName(), version + 1, "2.0", ALERT_FIRST, "Version 2.0", "");
        new UpgradeHelper().checkUpgrade();

        // Alert mode 0: no alert; the download asks first.
        Activity warning = launch(WarningAct.class);
        // Confirming the warning lets the download run through to the installer.
        warning.findViewById(R.id.wk_upgrade_confirm).performClick();
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
    }

    @Test
    public void downloadModeTwoDownloadsOnItsOwnScreen() throws Exception {
        // Download mode 2 starts the download screen, which ends by starting the installer.
        UpgradeService.of(server).publish(app.getPackageName(), version + 1, "2.0", ALERT_FIRST | DOWNLOAD_IN_FRONT, "Version 2.0", "");
        new UpgradeHelper().checkUpgrade();

        launch(DownloadAct.class);
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
    }

    @Test
    public void serverTakesOnlyTheSignedFormItOpensWithItsKeys() throws Exception {
        String url = server.url() + "/command/sec.do";
        HashMap form = checkForm();
        // The form as the check builds it, sent as the encoded body, is answered with "0".
        assertEquals("0", new JSONObject(HttpUtil.post(url, HttpUtil.encodeParams(form), "")).getString("retCd"));

        // Changing ts after the form was signed makes the server answer "-2".
        form.put("ts", "1");
        assertEquals("-2", new JSONObject(HttpUtil.post(url, HttpUtil.encodeParams(form), "")).getString("retCd"));

        WKCommon common = WKCommon.getInstance();
        // Same app id, IV and MD5 key but another 16-character AES key: the server, holding its
        // own keys, answers "-1".
        initUpgrade(common.getAppId(), "0123456789abcdef", common.getAesIv(), common.getMd5Key());
        assertEquals("-1", new JSONObject(HttpUtil.post(url, HttpUtil.encodeParams(checkForm()), "")).getString("retCd"));
    }

    @Test
    public void encryptedFormIsPaddedWithSpacesToWholeBlocks() throws Exception {
        WKCommon common = WKCommon.getInstance();
        // NoPadding decryption keeps whatever padding the encryptor added, so its length can be
        // measured.
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(common.getAesKey().getBytes(), "AES"),
                new IvParameterSpec(common.getAesIv().getBytes()));
        for (String text : new String[]{"%7B%22a%22%3A1%7D", "0123456789abcdef"}) {
            byte[] sealed = Base64.decode(AesEncryptor.aesEncrypt(text, common.getAesKey(), common.getAesIv()), Base64.DEFAULT);
            String opened = new String(aes.doFinal(sealed));
            // trim removes the spaces that follow the text.
            assertEquals(text, opened.trim());
            assertEquals(32, opened.length()); // 17 chars and 16 chars (a whole block more) alike
        }
    }

    /** The form CheckUpgradeTask posts: the request's fields, encrypted and signed. */
    private HashMap checkForm() {
        HashMap<String, String> request = new HashMap<>();
        request.put("checkPoint", "init");
        return WkUpgradeServer.signParams("OP0001", new WkUpgradeServer(app).buildCommonParams(request));
    }

    /** What WKConfig.init does with the keys; the upgrade SDK inits once a process, each test has a new app. */
    private void initUpgrade(String appId, String aesKey, String aesIv, String md5Key) throws Exception {
        // WKCommon.init stores the keys, and the init flag is cleared before WKUpgrade.init so
        // that it runs again with them.
        WKCommon.init(app, appId, aesKey, aesIv, md5Key, "test");
        Field isInit = UpgradeApi.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        WKUpgrade.init();
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is connected and available, of the given type with subtype 0.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void idle() throws InterruptedException {
        // The short sleep lets the check and download threads move on before the main looper runs
        // what they posted.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, waiting for the check and the download (10 s at most). */
    private Intent awaitStarted() throws InterruptedException {
        // Polls about every 10 ms for up to 10 s; getNextStartedActivity consumes the intent it
        // returns.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        throw new AssertionError("nothing started");
    }

    private <T extends Activity> T launch(Class<T> screen) throws InterruptedException {
        Intent started = awaitStarted();
        // The started intent must name the expected screen; building the screen from that same
        // intent gives it the extras the app passed.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
