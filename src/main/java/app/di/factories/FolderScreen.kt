/*
 * Navigation screen that opens FolderFragment with the folder id in its arguments. A null id is
 * stored as null, and the suffix, for example folderId=42, exists only when there is an id.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import android.os.Bundle
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.files.folder.FolderFragment

class FolderScreen(private val folderId: String? = null) : FragmentScreen() {
    override fun createFragment(): Fragment {
        return FolderFragment().apply {
            arguments = Bundle().apply { putString("Extras key - id", folderId) }
        }
    }
    override fun getScreenSuffix(): String? {
        return folderId?.let { "folderId=$it" }
    }
}
