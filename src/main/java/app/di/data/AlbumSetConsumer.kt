/*
 * Stores each emitted set of strings as the shared state's current items.
 */
package app.di.data

import io.reactivex.functions.Consumer

class AlbumSetConsumer(
    private val state: AlbumsState
) : Consumer<Set<String>> {

    override fun accept(albums: Set<String>) {
        this.state.currentItems = albums
    }
}
