package ru.telvolin.twomem.features.media.album.list

import androidx.recyclerview.widget.GridLayoutManager
import app.curtain.gallery.AddAlbumItem
import app.album.data.Album
import app.ui.decoration.BaseListItem

class AlbumSpanSizeLookup(
    private val manager: GridLayoutManager,
    private val fragment: AlbumsFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Reads the fragment adapter's current list, so any position outside that list throws; the
        // grid must lay out this same list.
        val item = fragment.adapter.items[position]

        // Media and add-album cells take one span; every other item fills the whole row
        return if (item !is Album && item !is AddAlbumItem) {
            manager.spanCount
        } else {
            1
        }
    }
}
