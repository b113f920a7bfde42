// Stand-in for AndroidPdfViewer's draw listener (com.github.barteksc:android-pdf-viewer), not served by any registry.
// Java, so that Kotlin callers may override it with either Canvas or Canvas?.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {

    /** Called after a page has been drawn on [canvas], translated to the page's top left corner. */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
