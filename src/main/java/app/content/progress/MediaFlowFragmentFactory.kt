/*
 * Navigation screen that gives a new MediaFlowFragment each time the router asks for its fragment.
 */
package app.content.progress

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.media.MediaFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MediaFlowFragmentFactory : SupportAppScreen() {
    override fun getFragment(): Fragment =
        MediaFlowFragment()
}
