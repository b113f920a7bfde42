/*
 * When the progress animation ends, flags the bar to show its cancel drawable and asks for a new
 * layout pass.
 */
package app.progress.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

class ProgressEndListener(private val progressBar: CircleProgressBar) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {

        progressBar.isShouldShowCancelDrawable = true
        progressBar.requestLayout()

    }
}
