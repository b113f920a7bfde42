/*
 * Navigation screen that opens ShowAlbumFragment with the album passed as a parcelable argument.
 */
package app.media.album.show

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.data.Album
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment

class ShowAlbumScreen(private val album: Album) : SupportAppScreen() {

    override fun getFragment(): Fragment = ShowAlbumFragment().apply {
        arguments = Bundle().apply { putParcelable("Extras key - data", album) }
    }

    /**
     * The key is the base key plus "id=" and the album id, e.g. base key then id=7, giving each
     * album a separate key.
     */
    override fun getScreenKey(): String = "${super.getScreenKey()}id=${album.id}"

}
