package app.album.add

import androidx.fragment.app.Fragment
import app.gallery.model.MediaItem
import ru.telvolin.twomem.features.media.album.add.AddAlbumFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import x.a.a.a.x0.m.j1.b

class AddAlbumScreen(private val content: List<MediaItem> = emptyList()) : SupportAppScreen() {

    override fun getFragment(): Fragment = AddAlbumFragment().apply {
        if (content.isNotEmpty()) {
            // fills the bundle handed to the fragment
            b.a(this) {
                putParcelableArrayList("Extras key - data", ArrayList(content))
            }
        }
    }

    companion object
}
