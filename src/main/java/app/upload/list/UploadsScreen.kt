/*
 * Cicerone navigation screen for the uploads list. Each getFragment call builds a new
 * UploadsFragment.
 */
package app.upload.list

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.features.upload.list.UploadsFragment

class UploadsScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return UploadsFragment()
    }
}
