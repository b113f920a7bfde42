package app.di.services

import android.widget.TextView
import app.entities.setVisible
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class ViewAllVisibilityHandler(
    private val fragment: GalleryFragment,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        fragment.listContainer
            ?.findViewById<TextView>(app.core.R.id.viewAll)
            ?.setVisible(it > 2)
    }
}
