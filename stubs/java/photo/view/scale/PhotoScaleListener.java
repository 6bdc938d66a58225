package photo.view.scale;

/**
 * Stand-in for the photo-view library's scale listener (photo.view.scale, no registry we reach
 * serves it): told when a zoomable photo view changes its scale, by what factor and around which
 * point.
 */
public interface PhotoScaleListener {

    void onScaleChanged(float scaleFactor, float focusX, float focusY);
}
