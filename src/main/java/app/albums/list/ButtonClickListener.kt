package app.albums.list

import android.view.View

/**
 * Runs the delegate's add-album callback on click
 */
class ButtonClickListener(private val delegate: AddAlbumDelegate) : View.OnClickListener {

    /**
     * Every click calls the callback, whichever view was clicked.
     */
    override fun onClick(view: View) {
        delegate.onAddAlbumClick()
    }
}
