/*
 * Eager singleton whose construction loads the native library store-lib; checkSha1 runs inside
 * that library on the given Context and returns a boolean.
 */
package com.jaltabex.framework.secret;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public class KeyManager {

    private static final KeyManager ourInstance = new KeyManager();

    public static KeyManager getInstance() {
        return ourInstance;
    }

    private KeyManager() {
        System.loadLibrary("store-lib");
    }

    public native boolean checkSha1(Context pm);
}
