/*
 * Screen that creates a new AboutAppFragment each time navigation asks for its fragment.
 */
package app.more.aboutapp

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.more.aboutapp.AboutAppFragment

class AboutAppScreen : FragmentScreen() {
    override fun createFragment(): Fragment = AboutAppFragment()
}
