/*
 * An animator listener whose only effect is to set the controller's isDismissing flag once its
 * animation ends.
 */
package app.albums.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationEndFlagListener(
        private val controller: PopupController,
        view: View,
        delegate: PopupFadeOutListener
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        controller.isDismissing = true
    }
}
