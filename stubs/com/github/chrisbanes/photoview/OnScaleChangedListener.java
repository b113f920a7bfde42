// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served by any registry: hears scale changes.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {

    // scaleFactor: the factor applied to the current scale, around focusX/focusY
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
