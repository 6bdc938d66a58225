package com.jaltabex.natives;

import com.jaltabex.lsaio.utils.NativeUtils;
import com.jaltabex.server.SdkKeys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native library libaio-lib.so behind NativeUtils, on the Robolectric host:
 * robolectric.properties has NativeUtils instrumented and this class shadow it, so its
 * System.loadLibrary("aio-lib") loads nothing and its native des() runs here. des() gives the
 * four local values "appId|aesKey|aesIv|md5Key" of the setting that the stand-ins share
 * (SdkKeys). md5(), which nothing calls, is left as Robolectric leaves a native method: empty.
 */
@Implements(value = NativeUtils.class, isInAndroidSdk = false)
public class AioLib {

    @Implementation
    protected byte[] des() {
        return SdkKeys.value().getBytes(StandardCharsets.UTF_8);
    }
}
