/*
 * Passes a zipped album/flag pair only when its flag is false; the album is ignored.
 */
package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.Predicate

object IsNotSharedFilter : Predicate<Pair<Optional<Album>, Boolean>> {

    override fun test(it: Pair<Optional<Album>, Boolean>) = (!it.second)

}
