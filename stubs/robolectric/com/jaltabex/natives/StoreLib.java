package com.jaltabex.natives;

import android.content.Context;

import com.jaltabex.framework.secret.KeyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libstore-lib.so behind KeyManager, on the Robolectric host:
 * robolectric.properties has KeyManager instrumented and this class shadow it, so its
 * System.loadLibrary("store-lib") loads nothing and its native checkSha1() runs here. The app's
 * signature is never checked against a real one: checkSha1 reports no match.
 */
@Implements(value = KeyManager.class, isInAndroidSdk = false)
public class StoreLib {

    @Implementation
    protected boolean checkSha1(Context context) {
        return false;
    }
}
