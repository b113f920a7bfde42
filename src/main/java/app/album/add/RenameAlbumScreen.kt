package app.album.add

import androidx.fragment.app.Fragment
import app.album.data.Album
import ru.telvolin.twomem.features.media.album.add.AddAlbumFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import x.a.a.a.x0.m.j1.b

class RenameAlbumScreen(private val album: Album) : SupportAppScreen() {
    override fun getFragment(): Fragment = AddAlbumFragment().apply {
        // fills the bundle handed to the fragment
        b.a(this) {
            putParcelable("Extras key - album", album)
        }
    }
}
