/*
 * Slides a set of views in a CoordinatorLayout in and out from the top or bottom edge and tells
 * listeners when they appear or vanish. animate and show set the shared isShowed flag, then post a
 * ShowHideTask to each target, which reads that flag when it runs. A shown view hides itself again
 * after a delay.
 */
package app.media.show

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.animation.AnimationUtils

class ShowHideDelayedAnimator {
    internal var isShowed = false
    internal val targets: MutableSet<View> = mutableSetOf()
    internal val visibilityListeners:  MutableSet<(Boolean) -> Unit> = mutableSetOf()

    fun animate() {
        isShowed = isShowed.not()
        for (target in targets) {
            target.post(ShowHideTask(this, target, false))
        }
    }

    fun show() {
        isShowed = true
        for (target in targets) {
            target.post(ShowHideTask(this, target, false))
        }
    }

    fun addTarget(target: View, vararg otherTargets: View) {
        this.targets.add(target)
        this.targets.addAll(otherTargets)
    }

    internal fun hideAnimation(view: View, startDelay: Long, duration: Long) {
        // The cast requires a CoordinatorLayout parent, and only an exact TOP or BOTTOM gravity
        // moves the view; a combined gravity leaves it in place.
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        val anchorGravity = layoutParams.gravity
        // Slides the view out past the edge it is pinned to
        when(anchorGravity) {
            Gravity.TOP, Gravity.BOTTOM -> {
                val height = view.measuredHeight.toFloat()
                view.animate()
                        .setStartDelay(startDelay)
                        .setDuration(duration)
                        .setInterpolator(AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
                        .translationY(if (anchorGravity == Gravity.TOP) -height else height)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isShowed = false
                                for (callback in visibilityListeners) {
                                    callback(isShowed)
                                }
                            }
                        })
            }
        }
    }
}
