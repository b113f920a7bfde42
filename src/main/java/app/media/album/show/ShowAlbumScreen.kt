package app.media.album.show

import androidx.fragment.app.Fragment
import app.album.data.Album
import ru.telvolin.twomem.common.presentation.flow.BaseScreen
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment

class ShowAlbumScreen(private val album: Album) : BaseScreen() {

    override fun getFragment(): Fragment = ShowAlbumFragment().withArguments {
        putParcelable("Extras key - data", album)
    }

    override fun paramsRepresentation(): String = "id=${album.id}"

}
