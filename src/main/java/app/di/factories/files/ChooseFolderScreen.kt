/*
 * Builds a navigation screen for picking a folder: each getFragment call creates a new
 * ChooseFolderFragment whose arguments carry the source folder id and a list of strings.
 */
package app.di.factories.files

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.features.files.folder.choose.ChooseFolderFragment

internal class ChooseFolderScreen(
    private val fromFolderId: String?,
    private val content: ArrayList<String>
) : SupportAppScreen() {
    override fun getFragment(): Fragment =
        ChooseFolderFragment().apply {
            // The id may be null and is stored as is, while the list goes in under a separate data
            // key.
            arguments = android.os.Bundle().also { bundle ->
                bundle.putString(
                    "Extras key - id",
                    fromFolderId
                )
                bundle.putStringArrayList(
                    "Extras key - data",
                    content
                )
            }
        }
}
