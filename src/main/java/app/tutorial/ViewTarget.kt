/*
 * Highlights a view as a rounded rectangle at its on-screen position, rebuilding the path only
 * when that position or size changes.
 */
package app.tutorial

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

class ViewTarget(
    val targetView: View,
    private val cornerRadius: Float
) : TargetShape {
    private val path = Path()
    private val bounds = RectF()

    override fun updatePath(): Boolean {
        val globalVisibleRect = Rect()
        targetView.getGlobalVisibleRect(globalVisibleRect)
        // A snapshot is taken because bounds is overwritten in place on the next line.
        val oldRect = RectF(bounds)
        bounds.set(globalVisibleRect)

        return if (bounds != oldRect) {
            path.reset()
            path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW)
            true
        } else {
            false
        }
    }

    override fun getPath() = path

    override fun getBounds() = bounds
}
