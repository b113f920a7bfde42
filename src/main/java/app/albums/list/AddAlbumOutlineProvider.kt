package app.albums.list

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ru.telvolin.twomem.R

/**
 * Скругляет углы плитки «Создать альбом», как у превью альбомов.
 */
class AddAlbumOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // The radius is read on each call, and the rounded rectangle covers the whole view.
        val radius = view.resources.getDimension(R.dimen.spacing_6)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
