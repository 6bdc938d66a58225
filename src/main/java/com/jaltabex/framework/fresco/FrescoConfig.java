package com.jaltabex.framework.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * @class describe fresco初始化配置
 */
public class FrescoConfig {

    /**
     * The pipeline Fresco starts with: its bitmap memory cache sized from the heap by
     * FrescoMemoryCacheParamsSupplier, and cache keys made by FrescoCacheKeyFactory.
     */
    @SuppressWarnings("unchecked")
    public static ImagePipelineConfig create(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new FrescoMemoryCacheParamsSupplier())
                .setCacheKeyFactory(new FrescoCacheKeyFactory())
                .build();
    }
}
