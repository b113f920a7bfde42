/*
 * When a show slide ends, starts the hide slide after 3400 ms, lasting 300 ms, so shown views hide
 * themselves.
 */
package app.media.show

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ShowHideEndListener(
        private val owner: ShowHideDelayedAnimator,
        private val view: View)
    : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.hideAnimation(view, 3400, 300)
    }
}
