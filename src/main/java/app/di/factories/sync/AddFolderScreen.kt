/*
 * Creates an AddFolderFragment whose arguments hold the non-null parent folder id, under the same
 * id key string ChooseFolderScreen uses.
 */
package app.di.factories.sync

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.files.folder.add.AddFolderFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

internal class AddFolderScreen(
    private val parentId: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment = AddFolderFragment().apply {
        arguments = Bundle().also { bundle ->
            bundle.putString("Extras key - id", parentId)
        }
    }
}
