/*
 * Navigation screen that opens ShowMoreMediaDialog for one album, starting at a given position
 * with a given filter id, all passed as fragment arguments.
 */
package app.media.album.show

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.data.Album
import ru.telvolin.twomem.features.media.category.ShowMoreMediaDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ShowAlbumMediaScreen(
    private val startPosition: Int,
    private val album: Album,
    private val filterId: Int
) :
    SupportAppScreen() {

    /**
     * The album id is appended to the base key, so each album gets its own key; album id 7 gives
     * the base key followed by 7.
     */
    override fun getScreenKey(): String =
        "${super.getScreenKey()}${album.id}"


    override fun getFragment(): Fragment {
        // A new dialog instance and bundle are built on every call, so each navigation gets fresh
        // arguments.
        return ShowMoreMediaDialog().apply { arguments = Bundle().apply {
            putInt("startPosition", startPosition)
            putParcelable("Extras key - album", album)
            putInt("filterId", filterId)
        } }
    }

    companion object

}
