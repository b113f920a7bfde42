/*
 * Records in the shared controller that the popup's show animation has finished, which
 * PopupFadeOutListener requires before it will fade out and dismiss the popup.
 */
package app.albums.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PopupShowEndListener(
    private val controller: PopupController,
    anchorView: View,
    listener: PopupFadeOutListener
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        controller.isAnimationEnded = true
    }
}
