package app.albums.list

import androidx.fragment.app.Fragment
import app.album.data.Album
import app.flow.fragment.BaseScreen
import app.gallery.model.MediaItem
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment
import x.a.a.a.x0.m.j1.b

class AlbumsScreen(
    
    private val content: List<MediaItem>? = null,
        private val titleRes: Int? = null,
        private val albumFrom: Album? = null
): BaseScreen()
{

    override fun getFragment(): Fragment {
        val fragment = AlbumsFragment()

        val content = this.content
        if (content != null && content.isNotEmpty()) {
            b.a(fragment, {
                it.putParcelableArrayList("Extras key - data", ArrayList(content))
                titleRes?.let { resId -> it.putInt("title", resId) }
                it.putParcelable("Extras key - album", albumFrom)
            })
        }
        return fragment
    }

    companion object
}
