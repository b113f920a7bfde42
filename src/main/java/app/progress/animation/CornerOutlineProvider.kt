package app.progress.animation

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Скругляет углы вида радиусом [radius]. */
class CornerOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Covers the whole view from its top-left corner, ignoring padding.
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
