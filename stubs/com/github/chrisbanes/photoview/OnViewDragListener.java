// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served by any registry: hears drags of the image.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {

    // dx and dy: how far the finger moved since the last drag event
    void onDrag(float dx, float dy);
}
