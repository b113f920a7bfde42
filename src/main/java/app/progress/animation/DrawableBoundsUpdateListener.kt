/*
 * Moves the cancel button drawable of a CircleProgressBar left on each frame of an Int animator,
 * hides it near the left edge, then redraws.
 */
package app.progress.animation

import android.animation.ValueAnimator
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class DrawableBoundsUpdateListener(
    private val progressBar: CircleProgressBar
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        val offset = animator.animatedValue as Int

        progressBar.run {

            // The offset is subtracted from the current bounds, so frames add up: values 3 then 5
            // move it 8 pixels.
            cancelButtonDrawable.setBounds(
                cancelButtonDrawable.bounds.left - offset,
                0,
                cancelButtonDrawable.bounds.right - offset,
                height
            )

            if (cancelButtonDrawable.bounds.left < 10) cancelButtonDrawable.setBounds(0, 0, 0, 0)

            invalidate()
        }
    }
}
