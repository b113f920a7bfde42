/*
 * Builds the navigation screen for a file that has no dedicated viewer, putting the file into the
 * fragment's arguments under the data key the view models read.
 */
package app.files.open.unknown

import androidx.fragment.app.Fragment
import app.files.folder.BaseListItem
import common.extensions.withArguments
import ru.telvolin.twomem.features.files.open.unknown.UnknownFileFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class UnknownFileScreen(private val file: BaseListItem) : SupportAppScreen() {
    /**
     * Appending file.id gives each file its own screen key.
     */
    override fun getScreenKey(): String = screenKey + file.id

    override fun getFragment(): Fragment {
        val fragment = UnknownFileFragment()
        fragment.withArguments {
            putParcelable("Extras key - data", file)
        }
        return fragment
    }
}
