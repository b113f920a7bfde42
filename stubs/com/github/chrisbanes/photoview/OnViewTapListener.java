// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served by any registry: hears taps on the view.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    // x and y: where the tap was, in view coordinates
    void onViewTap(View view, float x, float y);
}
