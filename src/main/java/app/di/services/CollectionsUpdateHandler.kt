/*
 * Pushes a new album list into the gallery's collections adapter and shows the collections
 * container only when the list is non-empty.
 */
package app.di.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.album.data.Album
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class CollectionsUpdateHandler(
    private val fragment: GalleryFragment,
) : (List<Album>) -> Unit {

    override fun invoke(collections: List<Album>) {
        fragment.collectionsAdapter.setItems(collections)
        fragment.curtainContent?.findViewById<RecyclerView>(R.id.collectionsContainer)
            ?.visibility = if (collections.isEmpty()) View.GONE else View.VISIBLE
        // Full refresh, since the whole item list was replaced.
        fragment.collectionsAdapter.notifyDataSetChanged()
    }
}
