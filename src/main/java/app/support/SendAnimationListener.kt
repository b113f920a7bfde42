/*
 * Dismisses the dialog when the animation it listens to ends; the other animator callbacks keep
 * the adapter's empty behavior.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.telvolin.twomem.features.more.send.WriteToUsDialog

class SendAnimationListener(private val dialog: WriteToUsDialog) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        dialog.dismiss()
    }
}
