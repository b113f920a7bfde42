/*
 * Animator listener that calls a(false, false) on the given ShowMediaFileDialog when an animation
 * ends; the other callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package app.files.open.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.telvolin.twomem.features.files.open.media.ShowMediaFileDialog

class DismissOnAnimationEnd(
    private val dialog: ShowMediaFileDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        dialog.a(false, false)
    }
}
