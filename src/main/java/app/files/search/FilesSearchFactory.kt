/*
 * A Cicerone screen that builds a new FilesSearchFragment each time getFragment is called.
 */
package app.files.search

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.files.search.FilesSearchFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FilesSearchFactory : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return FilesSearchFragment()
    }
}
