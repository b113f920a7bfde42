/*
 * Navigation screen that opens ShowMediaDialog with the start item id, an optional album and the
 * calling fragment's class name packed into its arguments.
 */
package app.media.show

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.data.Album
import ru.telvolin.twomem.features.media.item.show.ShowMediaDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ShowMediaScreen(private val startItemId: String, private val album: Album? = null, private val refFragmentClassName: String? = null)
    : SupportAppScreen() {

    override fun getFragment(): Fragment = ShowMediaDialog().apply {
        arguments = (Bundle().apply {
            putString("Extras key - data", startItemId)
            putString("ref_fragment_class_name", refFragmentClassName)
            // album and refFragmentClassName may be null and are then stored as null.
            putParcelable("Extras key - album", album)
        })
    }

}
