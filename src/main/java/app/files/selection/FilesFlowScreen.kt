/*
 * Cicerone screen that builds a new FilesFlowFragment each time its fragment is requested.
 */
package app.files.selection

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.files.FilesFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FilesFlowScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = FilesFlowFragment()
}
