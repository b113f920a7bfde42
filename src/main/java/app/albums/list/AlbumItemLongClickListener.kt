/*
 * Hands long clicks to the preview delegate; its result goes back to Android, where true marks the
 * event as consumed.
 */
package app.albums.list

import android.view.View

class AlbumItemLongClickListener(private val controller: AlbumPreviewDelegate) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return controller.onLongClick()
    }
}
