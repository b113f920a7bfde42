package app.progress.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ProgressEndListener(private val progressBar: CircleProgressBar) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {

        progressBar.isShouldShowCancelDrawable = true
        progressBar.requestLayout()

    }
}
