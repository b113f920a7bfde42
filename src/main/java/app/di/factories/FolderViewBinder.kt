/*
 * Gives a view group and each of its child views the same FolderClickListener, so a tap on any of
 * them opens search.
 */
package app.di.factories

import android.view.View
import android.view.ViewGroup
import ru.telvolin.twomem.common.extensions.childViews
import ru.telvolin.twomem.features.files.folder.FolderFragment

class FolderViewBinder(val fragment: FolderFragment) : (@JvmSuppressWildcards View) -> Unit {
    override fun invoke(view: View) {
        val clickOnTransparentButton = FolderClickListener(this, view)
        (view as ViewGroup).childViews().forEach { it.setOnClickListener(clickOnTransparentButton) }
        view.setOnClickListener(clickOnTransparentButton)
    }
}
