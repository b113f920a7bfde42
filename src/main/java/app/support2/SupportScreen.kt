/*
 * Navigation screen that builds a new SupportFragment each time createFragment is called.
 */
package app.support2

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.more.support.SupportFragment

class SupportScreen : FragmentScreen() {
    override fun createFragment(): Fragment = SupportFragment()
}
