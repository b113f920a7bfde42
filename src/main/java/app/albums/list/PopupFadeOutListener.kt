/*
 * Runs a 300 ms fade-out and then dismisses the popup, but only when the controller shows both
 * that a dismiss was requested and that the show animation has already ended; if either flag is
 * false, this listener does nothing.
 */
package app.albums.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class PopupFadeOutListener(
    private val controller: PopupController,
    private val onAnimationFinished: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (controller.isDismissing && controller.isAnimationEnded) {
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                addUpdateListener {
                    controller.popupView.alpha = it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Alpha goes back to 1 so the reused popupView is opaque on its next show,
                        // and both flags are cleared so the next show-and-dismiss cycle starts
                        // from false.
                        controller.popupWindow.dismiss()
                        controller.popupView.alpha = 1f
                        onAnimationFinished()
                        controller.isDismissing = false
                        controller.isAnimationEnded = false
                    }
                })
                start()
            }
        }
    }
}
