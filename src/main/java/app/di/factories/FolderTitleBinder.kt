/*
 * Fills the folder header inside the fragment's curtain content from FolderInfo, and does nothing
 * while curtainContent is null.
 */
package app.di.factories

import android.widget.ImageView
import android.widget.TextView
import ru.telvolin.twomem.common.extensions.setVisible
import app.files.data.FolderInfo
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FolderFragment

internal class FolderTitleBinder(private val fragment: FolderFragment) :
    (FolderInfo) -> Unit {

    /**
     * Sets folder title, show/hide addContent and more buttons
     * @param info folder info
     */
    override
    fun invoke(info: FolderInfo) {
        fragment.curtainContent?.let {
            (it.findViewById<TextView>(R.id.title)).text = info.name
            // The add-content button shows only when currentCount is above zero, so it is hidden
            // for an empty folder at 0. The more button is always shown.
            it.findViewById<ImageView>(R.id.addContent).setVisible(
                info.currentCount > 0
            )
            it.findViewById<ImageView>(R.id.more).setVisible(true)
        }
    }

}
