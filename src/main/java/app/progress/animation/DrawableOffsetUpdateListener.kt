/*
 * Places the cancel button drawable at an absolute horizontal position on each animator frame,
 * with a fixed width and full bar height.
 */
package app.progress.animation

import android.animation.ValueAnimator
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class DrawableOffsetUpdateListener(
    private val progressBar: CircleProgressBar,
    private val offset: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {

        val offs = animator.animatedValue as Int

        // Value 40 with width 60 gives bounds from 40 to 100.
        progressBar.cancelButtonDrawable.setBounds(offs, 0, offset + offs, progressBar.height)

        progressBar.invalidate()
    }
}
