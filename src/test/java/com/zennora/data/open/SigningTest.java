/*
 * Robolectric test of NetworkMonitor.buildEncryptedParams, the parameter form sent without
 * packets. It recomputes the sign as an MD5 of the other values in key order plus the MD5 key,
 * checks appId and pid in clear, and decrypts the ed field back to the original parameters.
 */
package com.zennora.data.open;

import static com.zennora.data.open.WKDataTest.AES_IV;
import static com.zennora.data.open.WKDataTest.AES_KEY;
import static com.zennora.data.open.WKDataTest.APP_ID;
import static com.zennora.data.open.WKDataTest.MD5_KEY;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.HexUtil;
import com.zennora.openapi.common.utils.Md5Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The signed form of the parameters (the upload protocol without packets). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: this test needs none of the app start
public class SigningTest {

    @Test
    public void paramsTravelEncryptedAsHexAndAreSignedWithMd5OfSortedValuesAndKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The keys must be in WKCommon and the context in NetworkMonitor before the parameters are
        // built.
        WKCommon.init(app, APP_ID, AES_KEY, AES_IV, MD5_KEY, "huawei");
        NetworkMonitor.getInstance().setContext(app);
        HashMap<String, String> params = new HashMap<>();
        // A value with a space and an ampersand shows that the encoding inside ed comes back
        // unchanged.
        params.put("funId", "a b&c");
        params.put("msg", "[1]");

        // The TreeMap orders the result by key, the order in which the sign's values are joined.
        Map<String, String> signed = new TreeMap<>(NetworkMonitor.getInstance().buildEncryptedParams("00500101", params));

        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            // The sign itself is skipped; every other value is joined with no separator and the
            // MD5 key is appended.
            if (!"sign".equals(entry.getKey())) {
                values.append(entry.getValue());
            }
        }
        assertEquals(Md5Util.md5(values + MD5_KEY), signed.get("sign"));
        assertEquals(APP_ID, signed.get("appId"));
        assertEquals("00500101", signed.get("pid"));

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(AES_IV.getBytes("UTF-8")));
        // ed is hex text of the AES output; without unpadding, fill bytes stay in the plaintext,
        // and trim drops any at or below space before Uri.decode.
        String plain = new String(cipher.doFinal(HexUtil.hexStringToByteArray(signed.get("ed"))), "UTF-8");
        JSONObject json = new JSONObject(Uri.decode(plain.trim()));
        assertEquals("a b&c", json.getString("funId"));
        assertEquals("[1]", json.getString("msg"));
    }
}
