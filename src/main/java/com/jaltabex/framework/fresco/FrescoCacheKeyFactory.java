/*
 * Supplies Fresco's image pipeline with cache keys built from only the last path segment of each
 * request's source URI, so cached images are looked up by that name rather than by the full
 * address. Every key method passes the source URI string through getFileName; the bitmap keys add
 * the request's resize, rotation and decode options, and the postprocessed variant also adds the
 * postprocessor's own key and class name.
 */
package com.jaltabex.framework.fresco;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

public class FrescoCacheKeyFactory implements CacheKeyFactory {

    // 取url最后一个'/'之后的部分作为缓存key
    public String getFileName(final String fileName) {
        return TextUtils.isEmpty(fileName) ? "" : fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
    }

    @Override
    public CacheKey getBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {
        return new BitmapMemoryCacheKey(
                getFileName(imageRequest.getSourceUri().toString()),
                imageRequest.getResizeOptions(),
                imageRequest.getRotationOptions(),
                imageRequest.getImageDecodeOptions(),
                null,
                null,
                callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, @Nullable Object callerContext) {
        // The parsed file name is handed on as sourceUri, but the overload below builds the key
        // from the request itself.
        return getEncodedCacheKey(request, Uri.parse(getFileName(request.getSourceUri().toString())), callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri, @Nullable Object callerContext) {
        // The encoded key is only the file name string, so requests for the same name with
        // different resize or rotation share one encoded entry.
        return new SimpleCacheKey(getFileName(request.getSourceUri().toString()));
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {
        Postprocessor postprocessor = imageRequest.getPostprocessor();
        CacheKey postprocessorCacheKey = null;
        String postprocessorName = null;
        // With no postprocessor both fields stay null, which yields the same key contents as
        // getBitmapCacheKey.
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        }
        return new BitmapMemoryCacheKey(
                getFileName(imageRequest.getSourceUri().toString()),
                imageRequest.getResizeOptions(),
                imageRequest.getRotationOptions(),
                imageRequest.getImageDecodeOptions(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }
}
