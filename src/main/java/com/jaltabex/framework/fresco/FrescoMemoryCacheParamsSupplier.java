/*
 * Computes Fresco's bitmap memory cache limits from the process's maximum heap and hands them out
 * through the Supplier interface, so each get call builds a fresh MemoryCacheParams from current
 * runtime values.
 */
package com.jaltabex.framework.fresco;

import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.jaltabex.common.util.LogUtils;

/**
 * @class describe fresco内存缓存配置类
 */
public class FrescoMemoryCacheParamsSupplier implements Supplier{


    /**
     * Heap under 32 MB gets 4 MB, under 64 MB gets 6 MB, otherwise a quarter of the heap, or 8 MB
     * on platform versions older than Honeycomb; for example a 256 MB heap yields a 64 MB cache,
     * and a 48 MB heap yields 6 MB.
     */
    private int computeMemoryCacheSize() {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        final int maxMemoryInt = Math.min(maxMemory, Integer.MAX_VALUE);
        int memoryCache = maxMemoryInt;

        LogUtils.info(String.format("Fresco Max memory [%d] MB", maxMemoryInt / 1024 / 1024));

        if (maxMemoryInt < 32 * 1024 * 1024) {  // 32M
            memoryCache = 4 * 1024 * 1024;  // 4M
        } else if (maxMemoryInt < 64 * 1024 * 1024) { // 64M
            memoryCache = 6 * 1024 * 1024;  // 6M
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                memoryCache = 8 * 1024 * 1024;
            } else {
                memoryCache = maxMemoryInt / 4;
            }
        }
        return memoryCache;
    }


    public MemoryCacheParams createMemoryCacheParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The computed byte size fills the total cache size and eviction queue size; the
            // entry-count and per-entry limits are Integer.MAX_VALUE, so only the byte sizes bound
            // the cache.
            return  new MemoryCacheParams(computeMemoryCacheSize(),
                    Integer.MAX_VALUE, computeMemoryCacheSize(),
                    Integer.MAX_VALUE, Integer.MAX_VALUE);
        }else{
            return new MemoryCacheParams(computeMemoryCacheSize(),
                        Integer.MAX_VALUE, computeMemoryCacheSize(),
                        Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    @Override
    public Object get() {
        return createMemoryCacheParams();
    }
}
