/*
 * Hides the overlay by emitting false on every call; both arguments are ignored.
 */
package app.media.album.show

import android.os.Bundle

class ScrollStateHandler(private val presenter: ShowAlbumViewModel) : (Int, Bundle?) -> Unit {

    override fun invoke(p1: Int, p2: Bundle?) = presenter.overlayVisibility.onNext(false)
}
