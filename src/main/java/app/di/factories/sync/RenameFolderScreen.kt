/*
 * Opens an AddFolderFragment for the given folder; the bundle lambda stores its id-and-name data
 * as a Parcelable under the data key.
 */
package app.di.factories.sync

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.common.data.models.IdWithNameDto
import ru.terrakok.cicerone.android.support.SupportAppScreen
import x.a.a.a.x0.m.j1.b

internal class RenameFolderScreen(
    private val folderInfo: IdWithNameDto
) : SupportAppScreen() {

    override fun getFragment(): Fragment = AddFolderFragment().apply {
        b.a(this) { bundle ->
            bundle.putParcelable("Extras key - data", folderInfo)
        }
    }
}
