/*
 * Builds the Cicerone screen that opens AddAlbumFragment, optionally seeding it with media items
 * for the new album.
 */
package app.album.add

import androidx.fragment.app.Fragment
import android.os.Bundle
import app.gallery.model.MediaItem2
import ru.telvolin.twomem.features.media.album.add.AddAlbumFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AddAlbumScreen(private val content: List<MediaItem2> = emptyList()) : SupportAppScreen() {

    override fun getFragment(): Fragment = AddAlbumFragment().apply {
        // With an empty list no arguments are set, so the fragment gets a null bundle, not an
        // empty list.
        if (content.isNotEmpty()) {
            // fills the bundle handed to the fragment
            arguments = Bundle().apply {
                putParcelableArrayList("Extras key - data", ArrayList(content))
            }
        }
    }

    companion object
}
