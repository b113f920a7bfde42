/*
 * Exits through the owning dialog's router once the observed animation ends, so navigation waits
 * for the animation to finish.
 */
package app.media.show

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog

class DismissAnimatorListener(
    private val dialog: BaseShowMediaDialog<*>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        dialog.viewModel.router.exit()
    }
}
