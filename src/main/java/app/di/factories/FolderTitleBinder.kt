package app.di.factories

import android.widget.ImageView
import android.widget.TextView
import app.core.setVisible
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
        FolderFragment.getCurtainView(fragment)?.let {
            (it.findViewById<TextView>(R.id.title)).text = info.folderName
            it.findViewById<ImageView>(R.id.addContent).setVisible(
                !fragment.getBaseViewModel().isSearchLayout && info.currentCount > 0
            )
            it.findViewById<ImageView>(R.id.more).setVisible(!fragment.getBaseViewModel().isSearchLayout)
        }
    }

}
