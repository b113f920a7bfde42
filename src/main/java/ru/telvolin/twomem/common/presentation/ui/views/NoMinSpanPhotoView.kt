/*
 * Builds a PhotoView whose pinch-zoom detector has its minimum span set to zero, reaching it at
 * construction time through a chain of private fields. If any field is missing or cannot be set,
 * the Throwable is swallowed and the view works as an ordinary PhotoView.
 */
package ru.telvolin.twomem.common.presentation.ui.views

import android.content.Context
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher

/**
 * PhotoView, у которого минимальный размах жеста масштабирования сброшен в ноль через рефлексию.
 * */
internal class NoMinSpanPhotoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : PhotoView(context, attr, defStyle) {

    init {
        try {
            val scaleDragDetectorField = PhotoViewAttacher::class.java
                .getDeclaredField("mScaleDragDetector")
            scaleDragDetectorField.isAccessible = true
            // attacher is read here, so this block relies on the PhotoView constructor having
            // already run, which Kotlin does before any subclass init.
            val scaleDragDetector = scaleDragDetectorField.get(attacher)

            val detectorField = scaleDragDetector.javaClass.getDeclaredField("mDetector")
            detectorField.isAccessible = true
            val detector = detectorField.get(scaleDragDetector)

            val minSpanField = detector.javaClass.getDeclaredField("mMinSpan")
            minSpanField.isAccessible = true
            // With a zero threshold, no finger span is too small to pass a minimum-span check.
            minSpanField.setInt(detector, 0)
        } catch (ignored: Throwable) {
        }
    }
}
