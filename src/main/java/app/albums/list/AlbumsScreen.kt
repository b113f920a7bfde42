/*
 * Builds the AlbumsFragment for navigation and fills its arguments from the optional content,
 * title resource and source album.
 */
package app.albums.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.data.Album
import app.gallery.model.MediaItem2
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AlbumsScreen(
    
    private val content: List<MediaItem2>? = null,
        private val titleRes: Int? = null,
        private val albumFrom: Album? = null
): SupportAppScreen()
{

    override fun getFragment(): Fragment {
        val fragment = AlbumsFragment()

        val content = this.content
        // Arguments are attached only for a non-empty content list; with null or empty content the
        // fragment gets none, so the title and album are dropped as well.
        if (content != null && content.isNotEmpty()) {
            fragment.arguments = Bundle().also {
                // The content is copied into an ArrayList because this Bundle method takes that
                // type.
                it.putParcelableArrayList("Extras key - data", ArrayList(content))
                titleRes?.let { resId -> it.putInt("title", resId) }
                // albumFrom may be null, and then a null parcelable is stored.
                it.putParcelable("Extras key - album", albumFrom)
            }
        }
        return fragment
    }

    companion object
}
