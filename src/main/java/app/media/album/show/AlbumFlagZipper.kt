/*
 * Pairs an optional album with a boolean flag so both travel together as one value through a zip.
 */
package app.media.album.show

import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.functions.BiFunction

object AlbumFlagZipper : BiFunction<Optional<Album>, Boolean, Pair<Optional<Album>, Boolean>> {

    override fun apply(t1: Optional<Album>, t2: Boolean) = Pair(t1, t2)

}
