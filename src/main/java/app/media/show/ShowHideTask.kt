/*
 * Runs on a target view's queue and slides it in or out according to the owner's isShowed at run
 * time.
 */
package app.media.show

import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.animation.AnimationUtils

class ShowHideTask(
        private val owner: ShowHideDelayedAnimator,
        private val view: View,
        private val immediate: Boolean)
    : Runnable {
    override fun run() {
        // Stopping any running slide first lets a new show or hide start from the view's current
        // position.
        view.clearAnimation()
        view.animate().cancel()
        if (owner.isShowed) {
            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
            val anchorGravity = layoutParams.gravity
            // Only views pinned to the top or bottom edge are slid in
            when(anchorGravity) {
                Gravity.TOP, Gravity.BOTTOM -> {
                    // Listeners hear true once per target that slides in, so with two targets each
                    // callback runs twice.
                    for (callback in owner.visibilityListeners) {
                        callback(owner.isShowed)
                    }
                    view.animate()
                            .setStartDelay(0)
                            .translationY(0f)
                            .setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
                            .setDuration(300)
                            .setListener(ShowHideEndListener(owner, view))
                }
            }
        } else {
            // immediate true makes the hide jump off-screen with no visible animation.
            val duration: Long = if (immediate) 0 else 300
            owner.hideAnimation(view, 0, duration)
        }
    }
}
