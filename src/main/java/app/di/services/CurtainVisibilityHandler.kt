/*
 * Shows or hides the fragment's curtain, and does nothing while the fragment is not added or has
 * no curtain view.
 */
package app.di.services

import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class CurtainVisibilityHandler(
    private val fragment: GalleryFragment,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (fragment.isAdded) if (show) fragment.curtainView()?.showCurtain()
        else fragment.curtainView()?.hideCurtain()
    }
}
