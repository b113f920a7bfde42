/*
 * Reports every received toggle state to the presenter as a missing album, whatever the state.
 */
package app.media.album.show

import app.paging.ToggleState
import io.reactivex.functions.Consumer

class StateUpdateConsumer(private val presenter: ShowAlbumViewModel) :
    Consumer<ToggleState> {

    override fun accept(o: ToggleState) = presenter.onAlbumMissing()

}
