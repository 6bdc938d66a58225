/*
 * Loads images into SimpleDraweeView widgets through Fresco. loadImage and loadImageWithLowRes
 * build one ImageRequest (auto rotation, no progressive rendering, optional small-image disk
 * cache, resize, local thumbnail previews, optional postprocessor) and install a controller that
 * reuses the view's old one, allows tap-to-retry and autoplays animations. The string-based
 * helpers resolve or rewrite the address through ImageUrlBuilder and then call one of those two,
 * with the low-res variant also requesting a thumbnail URL first. loadImageFixedWidth instead
 * resizes the view's layout to the loaded image's aspect ratio once the final image arrives.
 */
package com.jaltabex.framework.fresco;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltabex.common.util.LogUtils;

/**
 * @class describe ImageLoader
 */
public class ImageLoader {

    /**
     * A width or height of 0 means "not given"; callers in this class always pass 0, 0 so the
     * view's size decides.
     */
    public static void loadImage(SimpleDraweeView simpleDraweeView,
                                 final Uri uri,
                                 int width, int height,
                                 BasePostprocessor postprocessor,
                                 ControllerListener<ImageInfo> controllerListener,
                                 boolean enableSmallCacheIfCacheMiss) {

        final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);

        builder.setRotationOptions(RotationOptions.autoRotate());
        // 这个方法表示是否支持类似JPG图片一格一格的呈现
        builder.setProgressiveRenderingEnabled(false);

        if (enableSmallCacheIfCacheMiss) {
            // 使用小图磁盘缓存
            builder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
        }

        // Before layout the view reports 0, so an early call with no explicit size leaves the
        // request without resize options and the image decodes at full size; both explicit values
        // must be positive, so 300 by 0 falls through to the view size.
        int viewWidth = simpleDraweeView.getWidth();
        int viewHeight = simpleDraweeView.getHeight();
        LogUtils.debug("Fresco loadImage: width=" + viewWidth + " height=" + viewHeight);
        // 优先使用指定尺寸，否则使用控件尺寸
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        } else if (viewWidth > 0 && viewHeight > 0) { //set default resize value
            builder.setResizeOptions(new ResizeOptions(viewWidth, viewHeight));
        }

        // url如果是本地图片生效
        if (UriUtil.isLocalFileUri(uri)) {
            // Only file-scheme URIs reach this, such as those built by loadLocalFile.
            builder.setLocalThumbnailPreviewsEnabled(true);
        }

        //设置后处理器
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }

        final ImageRequest imageRequest = builder.build();

        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the current controller lets Fresco reuse it instead of allocating a new one for
        // every load into the same view.
        pipelineDraweeControllerBuilder.setOldController(simpleDraweeView.getController());
        pipelineDraweeControllerBuilder.setImageRequest(imageRequest);
        if (controllerListener != null) {
            pipelineDraweeControllerBuilder.setControllerListener(controllerListener);
        }
        pipelineDraweeControllerBuilder.setTapToRetryEnabled(true);
        pipelineDraweeControllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(pipelineDraweeControllerBuilder.build());
    }

    /**
     * Same request and controller setup as loadImage, without the size log; when isFeed is true a
     * second, plain request for the thumbnail URL is set as the low-resolution image that the view
     * shows until the main request completes.
     */
    public static void loadImageWithLowRes(SimpleDraweeView simpleDraweeView,
                                           final Uri uri,
                                           int width, int height,
                                           BasePostprocessor postprocessor,
                                           ControllerListener<ImageInfo> controllerListener,
                                           boolean enableSmallCacheIfCacheMiss,
                                           boolean isFeed){

        final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);

        builder.setRotationOptions(RotationOptions.autoRotate());
        // 这个方法表示是否支持类似JPG图片一格一格的呈现
        builder.setProgressiveRenderingEnabled(false);

        if (enableSmallCacheIfCacheMiss) {
            // 使用小图磁盘缓存
            builder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
        }

        int viewWidth = simpleDraweeView.getWidth();
        int viewHeight = simpleDraweeView.getHeight();
        // 优先使用指定尺寸，否则使用控件尺寸
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        } else if (viewWidth > 0 && viewHeight > 0) { //set default resize value
            builder.setResizeOptions(new ResizeOptions(viewWidth, viewHeight));
        }

        // url如果是本地图片生效
        if (UriUtil.isLocalFileUri(uri)) {
            builder.setLocalThumbnailPreviewsEnabled(true);
        }

        //设置后处理器
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }

        final ImageRequest imageRequest = builder.build();
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        pipelineDraweeControllerBuilder.setOldController(simpleDraweeView.getController());
        pipelineDraweeControllerBuilder.setImageRequest(imageRequest);
        if (isFeed){
            // The thumbnail request is built straight from its URI, so it gets none of the main
            // request's resize, rotation, cache choice or postprocessor settings.
            pipelineDraweeControllerBuilder.setLowResImageRequest(ImageRequest.fromUri(ImageUrlBuilder.getThumbnailUrl(uri.toString())));
        }
        if (controllerListener != null) {
            pipelineDraweeControllerBuilder.setControllerListener(controllerListener);
        }
        pipelineDraweeControllerBuilder.setTapToRetryEnabled(true);
        pipelineDraweeControllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(pipelineDraweeControllerBuilder.build());

    }

    public static void loadImageFromUrl(SimpleDraweeView simpleDraweeView,
                                        final String imgUrl) {
        // An empty URL or missing view returns without touching the view, so its previous image
        // stays.
        if(TextUtils.isEmpty(imgUrl) || simpleDraweeView == null){
            return;
        }
        // Relative paths are turned into full URLs before parsing.
        loadImage(simpleDraweeView, Uri.parse(ImageUrlBuilder.resolveUrl(imgUrl)), 0, 0, null, null, false);
    }

    /**
     * The id is parsed as a URI directly, without ImageUrlBuilder, and the request carries none of
     * loadImage's options; after the final image arrives the view's width becomes fixedWidth and
     * its height follows the image's aspect ratio.
     */
    public static void loadImageFixedWidth(final SimpleDraweeView simpleDraweeView,
                                        String id, final int fixedWidth){
        // The layout params are read once here and the listener writes into this same object
        // later, so the view must already have layout params when this is called.
        final ViewGroup.LayoutParams layoutParams  = simpleDraweeView.getLayoutParams();

        BaseControllerListener listener = new BaseControllerListener() {
            protected void handleIntermediateImage(String id, @Nullable ImageInfo imageInfo) {
                LogUtils.log("TAG", "Intermediate image received");
            }

            protected void handleFinalImage(String id, @Nullable ImageInfo imageInfo,
                                            @Nullable Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                // Worked example: an 800 x 600 image with fixedWidth 400 gives 600 * 400 / 800 =
                // 300 as the new height.
                int h = imageInfo.getHeight();
                int w = imageInfo.getWidth();
                //resize
                layoutParams.width = fixedWidth;
                layoutParams.height = (int) ((float) (h * fixedWidth) / w);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                // The listener is declared raw, so the image info arrives as Object and is cast
                // before reaching the typed handler.
                handleFinalImage(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                handleIntermediateImage(id, (ImageInfo) imageInfo);
            }
        };

        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(Uri.parse(id)).build());
    }

    public static void loadThumbnail(SimpleDraweeView simpleDraweeView,
                                     final String imgUrl) {
        if(TextUtils.isEmpty(imgUrl) || simpleDraweeView == null){
            return;
        }
        // Uses the resolved URL unchanged as the main image and its thumbnail rewrite as the
        // low-res image shown first.
        loadImageWithLowRes(simpleDraweeView,Uri.parse(ImageUrlBuilder.resolveUrl(imgUrl)),0, 0, null, null, false, true);
    }

    public static void loadSmallImage(SimpleDraweeView simpleDraweeView,
                                     final String imgUrl){
        if(TextUtils.isEmpty(imgUrl) || simpleDraweeView == null){
            return;
        }
        // The main request uses the SMALL quality suffix chosen for this screen width, with the
        // thumbnail shown first.
        loadImageWithLowRes(simpleDraweeView,Uri.parse(ImageUrlBuilder.getQualityUrl(imgUrl,ImgQuality.SMALL)),0, 0, null, null, false, true);
    }

    public static void loadMiddleImage(SimpleDraweeView simpleDraweeView,
                                       final String imgUrl) {
        // Only the view is checked; an empty imgUrl goes through getQualityUrl, which returns "".
        if (simpleDraweeView == null) {
            return;
        }
        loadImageWithLowRes(simpleDraweeView,Uri.parse(ImageUrlBuilder.getQualityUrl(imgUrl,ImgQuality.MIDDLE)),0, 0, null, null, false, true);
    }

    public static void loadLargeImage(SimpleDraweeView simpleDraweeView,
                                      final String imgUrl){
        if(TextUtils.isEmpty(imgUrl) || simpleDraweeView == null){
            return;
        }
        // Same flow as loadSmallImage with the LARGE quality suffix.
        loadImageWithLowRes(simpleDraweeView,Uri.parse(ImageUrlBuilder.getQualityUrl(imgUrl,ImgQuality.LARGE)),0, 0, null, null, false, true);
    }

    public static void loadLocalFile(SimpleDraweeView simpleDraweeView,
                                     String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Building the URI with the file scheme makes loadImage treat it as local, which turns on
        // local thumbnail previews.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_FILE_SCHEME)
                .path(path)
                .build();

        loadImage(simpleDraweeView, uri, 0, 0, null, null, false);
    }
}
