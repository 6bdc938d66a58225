/*
 * Shows one picture that the user can pinch between 1x and 3x and tap once to leave. Each touch
 * event goes first to the scale detector, then to the tap detector, and then decides whether the
 * parent may intercept. Both detectors read the one scale field, so the rectangle handed to the
 * exit listener always matches the last pinch. The pivot follows each pinch's focus point, and the
 * optional scale listener hears the relative change, not the total.
 */
package com.jaltabex.framework.widget.photoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.framework.fresco.ImageLoader;

import photo.view.scale.PhotoScaleListener;

/**
 * A photo that zooms with two fingers (1x to 3x around the fingers' focus) and closes its viewer on
 * a single tap: the exit listener gets the photo's place and size on screen.
 */
public class LSUIPhotoView extends SimpleDraweeView {

    public interface OnExitListener {
        void onExit(LSUIPhotoView view, float x, float y, float width, float height);
    }

    private static final float MAX_SCALE = 3f;

    private OnExitListener exitListener;
    private PhotoScaleListener scaleListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private float scale = 1f;

    public LSUIPhotoView(Context context) {
        this(context, null);
    }

    public LSUIPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the running scale to 1..3. At scale 2, a pinch factor of 2 gives min(3,
                // 4) = 3, so the factor passed on below is 3 / 2 = 1.5, not the raw 2.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                // View scaling is applied around the pivot, so moving the pivot while already
                // scaled also shifts where the image sits.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                if (scaleListener != null) {
                    scaleListener.onScaleChanged(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, and
                // onSingleTapConfirmed fires only once no second tap follows.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (exitListener != null) {
                    // The scaled view's left edge sits at x + pivotX·(1 − scale). With x 0, pivotX
                    // 100 and scale 2 that is −100, and the reported width doubles.
                    exitListener.onExit(LSUIPhotoView.this, getX() + getPivotX() * (1f - scale),
                            getY() + getPivotY() * (1f - scale), getWidth() * scale, getHeight() * scale);
                }
                return true;
            }
        });
    }

    public void loadImage(String url) {
        ImageLoader.loadImageFromUrl(this, url);
    }

    public void setOnExitListener(OnExitListener listener) {
        this.exitListener = listener;
    }

    public void setOnScaleChangeListener(PhotoScaleListener listener) {
        this.scaleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // While zoomed in, the pager must not take the drag away from the photo.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Returning true keeps this view as the target for the rest of the gesture, even when
        // neither detector acted on the event.
        return true;
    }
}
