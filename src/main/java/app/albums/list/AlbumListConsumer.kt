/*
 * Ignores the emitted list's contents and sets the view model's state to 0 on every emission.
 */
package app.albums.list

import io.reactivex.functions.Consumer

internal class AlbumListConsumer(private val presenter: AlbumListViewModel) : Consumer<List<*>> {

    override fun accept(t: List<*>) {
        presenter.setState(0)
    }
}
