/*
 * RxJava Action that triggers the presenter's reload when run.
 */
package app.media.album.show

import io.reactivex.functions.Action

class ReloadAction(private val presenter: ShowAlbumViewModel) : Action {

    override fun run() = presenter.reload()

}
