/*
 * Closes the owning dialog by starting its navigation animation when invoked.
 */
package app.media.show

import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog

class CloseDialogAction(private val owner: BaseShowMediaDialog<*>): () -> Unit {

    override fun invoke() {
        owner.navAnimator.animate()
    }
}
