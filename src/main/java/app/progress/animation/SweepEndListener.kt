/*
 * When the sweep animation ends, marks the bar as being in its path animation and starts a
 * one-second Int animation. It runs from zero to the gap between the restart and cancel drawables,
 * and PathAnimatorUpdateListener redraws the lines on each frame. PathResetListener clears them
 * when it ends.
 */
package app.progress.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class SweepEndListener(
    private val progressBar: CircleProgressBar,
    buttonWidth: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {

        progressBar.run {
            isInPathesAnimation = true
            val bounds = restartDrawable.bounds
            val cancelButtonDrawableBounds = cancelButtonDrawable.bounds

            // If the restart drawable's right edge is 120 and the cancel drawable's left edge is
            // 300, values run from 0 to 180.
            val animator = ValueAnimator.ofInt(
                0,
                cancelButtonDrawable.bounds.left - restartDrawable.bounds.right
            )

            animator.duration = 1000

            animator.addUpdateListener(
                PathAnimatorUpdateListener(
                    progressBar,
                    bounds,
                    cancelButtonDrawableBounds
                )
            )

            animator.addListener(PathResetListener(progressBar, bounds, cancelButtonDrawableBounds))

            // The lines move fast at first and slow down toward the end.
            animator.interpolator = LinearOutSlowInInterpolator()

            animator.start()
        }
    }
}
