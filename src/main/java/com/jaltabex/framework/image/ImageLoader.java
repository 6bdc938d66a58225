/*
 * Loads images into Fresco SimpleDraweeView widgets. loadUrl turns a possibly relative path into a
 * full URL through UrlHelper and passes it to load. load builds an image request with
 * auto-rotation, optional resizing, cache choice and postprocessor, then installs a controller
 * that reuses the view's old one. loadScaled uses a plain controller instead and resizes the view
 * once the final image arrives, so its height keeps the image's aspect ratio at the given width.
 */
package com.jaltabex.framework.image;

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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltabex.common.util.LogUtils;

public class ImageLoader {

    public static void load(SimpleDraweeView draweeView, Uri uri, int width, int height,  BasePostprocessor postprocessor,
                            final ControllerListener<ImageInfo> controllerListener, boolean useSmallCache) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);

        requestBuilder.setRotationOptions(RotationOptions.autoRotate());

        // With progressive rendering off, the view shows only the finished image, not partial
        // scans of a progressive JPEG.
        requestBuilder.setProgressiveRenderingEnabled(false);

        if (useSmallCache) {
            requestBuilder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
        }
        // Resizing is requested only when both sizes are positive; loadUrl passes 0 and 0, so its
        // images are decoded without a resize hint.
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (UriUtil.isLocalFileUri(uri)) {
            // For local files, Fresco may show a thumbnail preview first.
            requestBuilder.setLocalThumbnailPreviewsEnabled(true);
        }
        if (postprocessor != null) {
            requestBuilder.setPostprocessor(postprocessor);
        }
        ImageRequest request = requestBuilder.build();

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Passing the view's current controller lets Fresco reuse it rather than always creating a
        // new one.
        builder.setOldController(draweeView.getController());
        builder.setImageRequest(request);
        if (controllerListener != null) {
            builder.setControllerListener(controllerListener);
        }
        // With this on, tapping a failed image retries the load.
        builder.setTapToRetryEnabled(true);
        builder.setAutoPlayAnimations(true);
        draweeView.setController(builder.build());
    }

    public static void loadUrl(SimpleDraweeView draweeView, String url) {
        // A null view or an empty URL is skipped silently.
        if (!TextUtils.isEmpty(url) && draweeView != null) {
            Uri uri = Uri.parse(UrlHelper.toAbsoluteUrl(url));
            load(draweeView, uri, 0, 0, null, null, false);
        }
    }

    public static void loadScaled(final SimpleDraweeView draweeView, String url, int viewWidth) {
        // The view must not be null and must already have layout params, since the listener below
        // writes the new size into this same object.
        final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                LogUtils.debug("TAG","Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // 按图片宽高比调整控件高度
                if (imageInfo != null) {
                    int height = imageInfo.getHeight();
                    int width = imageInfo.getWidth();

                    layoutParams.width = viewWidth;
                    // Example: a 400 by 300 image at viewWidth 1080 gives 300 * 1080 / 400 = 810.
                    // The product is taken in int before the float cast, so height * viewWidth
                    // must fit in an int.
                    layoutParams.height = (int) ((float)(height * viewWidth) / (float)width);
                    draweeView.setLayoutParams(layoutParams);
                }
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        draweeView.setController(controller);
    }
}
