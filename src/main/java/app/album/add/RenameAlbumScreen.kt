/*
 * Builds the screen that opens AddAlbumFragment for an existing album, passed under the album key
 * instead of a media list.
 */
package app.album.add

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.data.Album
import ru.telvolin.twomem.features.media.album.add.AddAlbumFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class RenameAlbumScreen(private val album: Album) : SupportAppScreen() {
    override fun getFragment(): Fragment = AddAlbumFragment().apply {
        // fills the bundle handed to the fragment
        arguments = Bundle().apply {
            // Arguments are set unconditionally, so the fragment always receives the album.
            putParcelable("Extras key - album", album)
        }
    }
}
