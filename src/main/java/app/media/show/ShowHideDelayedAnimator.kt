package app.media.show

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ShowHideDelayedAnimator {
    internal var isShowed = false
        private set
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
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        val anchorGravity = layoutParams.c_3
        // Slides the view out past the edge it is pinned to
        when(anchorGravity) {
            Gravity.TOP, Gravity.BOTTOM -> {
                val height = view.measuredHeight.toFloat()
                view.animate()
                        .setStartDelay(startDelay)
                        .setDuration(duration)
                        .setInterpolator(p0.f.a.e.m.a.c)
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
