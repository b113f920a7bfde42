/*
 * Leaves the more-media view only once, because later calls stop at the isClosed check. It
 * navigates to the album screen when an album is set, and to the gallery otherwise.
 */
package app.media.more

import app.media.album.show.ShowAlbumScreen
import app.di.services.GalleryScreen

class InitializeAction(private val owner: ShowMoreMediaViewModel) : () -> Unit {

    override fun invoke() {
        if (owner.isClosed) return

        owner.isClosed = true
        val screen = owner.album?.let {
            ShowAlbumScreen(it)
        } ?: GalleryScreen()

        owner.router.a(d.b.a.i.b(screen))
    }
}
