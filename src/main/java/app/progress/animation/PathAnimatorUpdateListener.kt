/*
 * Rebuilds both paths of the progress bar on each frame of an Int animator, anchored on the
 * centres of two rectangles, then redraws. Each path is a line from the top at one centre toward
 * the other rectangle's centre, shortened by the animated offset. Each path also has a separate
 * stroke from that other centre down to the bottom and back up to the top.
 */
package app.progress.animation

import android.animation.ValueAnimator
import android.graphics.Rect
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class PathAnimatorUpdateListener(
    private val progressBar: CircleProgressBar,
    private val leftBounds: Rect,
    private val rightBounds: Rect
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        val offset = animator.animatedValue as Int
        val (activeToRightPath, activeToLeftPath) = progressBar.pathes

        // Both paths are cleared first, so each frame holds only the current geometry instead of
        // piling onto the previous one.
        activeToRightPath.reset()
        activeToLeftPath.reset()

        activeToRightPath.moveTo(leftBounds.centerX().toFloat(), 0f)
        // With offset 0 the tip reaches the right centre, and larger values stop it that many
        // pixels to the left.
        activeToRightPath.lineTo(rightBounds.centerX().toFloat() - offset, rightBounds.centerY().toFloat())

        // moveTo starts a new contour, so this stroke is not joined to the moving tip.
        activeToRightPath.moveTo(rightBounds.centerX().toFloat(), rightBounds.centerY().toFloat())
        activeToRightPath.lineTo(leftBounds.centerX().toFloat(), progressBar.height.toFloat())
        activeToRightPath.lineTo(leftBounds.centerX().toFloat(), 0f)

        activeToLeftPath.moveTo(rightBounds.centerX().toFloat(), 0f)
        // The offset is subtracted here too, so the tip moves further left of the left centre as
        // the value grows.
        activeToLeftPath.lineTo(leftBounds.centerX() - offset.toFloat(), leftBounds.centerY().toFloat())

        activeToLeftPath.moveTo(leftBounds.centerX().toFloat(), leftBounds.centerY().toFloat())
        activeToLeftPath.lineTo(rightBounds.centerX().toFloat(), progressBar.height.toFloat())
        activeToLeftPath.lineTo(rightBounds.centerX().toFloat(), 0f)

        progressBar.invalidate()
    }
}
