package com.jaltabex.natives;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Fresco's native-library loader (SoLoader) on the Robolectric host, which has no
 * APK library folder (ApplicationInfo.nativeLibraryDir is null) and cannot load Android .so files:
 * robolectric.properties has SoLoader instrumented and this class shadow its init, which then
 * registers no library source, so Fresco.initialize goes on with its Java parts alone.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class SoLoaderHost {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
