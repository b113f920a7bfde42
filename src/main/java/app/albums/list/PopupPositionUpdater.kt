/*
 * Moves the popup vertically in step with an animator: each frame's value becomes popupY and is
 * applied through PopupWindow.update, keeping popupX and the fixed size. The value is cast to Int,
 * so the animator must produce Int values, such as one built with ofInt.
 */
package app.albums.list

import android.animation.ValueAnimator
import android.view.View

class PopupPositionUpdater(
    private val controller: PopupController,
    private val anchorView: View,
    listener: PopupFadeOutListener
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        anchorView.post {
            controller.popupY = animation.animatedValue as Int
            controller.popupWindow.update(
                controller.popupX,
                controller.popupY,
                controller.popupWidth,
                controller.popupHeight
            )
        }
    }
}
