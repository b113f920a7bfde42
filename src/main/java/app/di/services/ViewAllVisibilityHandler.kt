/*
 * Shows the curtain's View all label only for counts above 2, so 3 shows it and 2 hides it;
 * nothing happens without curtain content.
 */
package app.di.services

import android.widget.TextView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class ViewAllVisibilityHandler(
    private val fragment: GalleryFragment,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        fragment.curtainContent
            ?.findViewById<TextView>(R.id.viewAll)
            ?.setVisible(it > 2)
    }
}
