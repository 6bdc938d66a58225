/*
 * Supplies Fresco's bitmap memory cache limits, sized from the app's memory class. get delegates
 * to getMemoryCacheParams, which recomputes the size on every call. It pairs that size with an
 * entry cap that depends on the Android version and leaves the remaining limits at
 * Integer.MAX_VALUE.
 */
package com.jaltabex.framework.image;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.jaltabex.common.util.LogUtils;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    private int computeMemoryCacheSize() {
        // Memory Class in MB
        int total = activityManager.getMemoryClass() * 1024 * 1024;
        // This is the largest which can be returned from ActivityManager's MemoryClass
        // to stay in the 32 bit range
        total = Math.min(total, Integer.MAX_VALUE);
        LogUtils.info(String.format("Fresco Max memory [%d] MB", total / 1024 / 1024));
        int cacheSize;
        // Size tiers: under 32 MB gives 4 MB, under 64 MB gives 6 MB, before Honeycomb 8 MB,
        // otherwise a quarter of the total. For example, a 256 MB memory class gives a 64 MB
        // cache.
        if (total < 32 * 1024 * 1024) {
            cacheSize = 4 * 1024 * 1024;
        } else if (total < 64 * 1024 * 1024) {
            cacheSize = 6 * 1024 * 1024;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            cacheSize = 8 * 1024 * 1024;
        } else {
            cacheSize = total / 4;
        }
        return cacheSize;
    }

    public MemoryCacheParams getMemoryCacheParams() {
        // The second argument caps how many entries the cache holds: 56 from Lollipop on and 256
        // before it. The byte size is the same on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(
                    computeMemoryCacheSize(),
                    56,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        } else {
            return new MemoryCacheParams(
                    computeMemoryCacheSize(),
                    256,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }
    }

    @Override
    public MemoryCacheParams get() {
        return getMemoryCacheParams();
    }
}
