/*
 * Moves a popup horizontally while an animator runs, storing each animated x on the controller and
 * re-applying the position and size.
 */
package app.albums.list

import android.animation.ValueAnimator
import android.view.View

class MoveAnimatorUpdateListener(
        private val mover: PopupController,
        private val hostView: View,
        popupFadeOutListener: PopupFadeOutListener
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        hostView.post {
            // animatedValue must be an Int, so the animator has to produce integer values.
            mover.popupX = animation.animatedValue as Int
            with(mover.popupWindow) {
                update(
                        mover.popupX,
                        mover.popupY,
                        mover.popupWidth,
                        mover.popupHeight
                )
            }
        }
    }
}
