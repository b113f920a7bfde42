/*
 * Hands a non-null bundle to the presenter's obtainArguments; the int is ignored and a null bundle
 * does nothing.
 */
package app.media.album.show

import android.os.Bundle

class RestoreStateHandler(private val presenter: ShowAlbumViewModel) : (Int, Bundle?) -> Unit {

    override fun invoke(p1: Int, p2: Bundle?) {
        p2?.let { presenter.obtainArguments(it) }
    }

}
