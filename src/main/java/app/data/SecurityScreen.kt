/*
 * Navigation screen that creates a new SecurityFragment each time the router asks for its
 * fragment.
 */
package app.data

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.security.SecurityFragment

class SecurityScreen : FragmentScreen() {
    override fun createFragment(): Fragment = SecurityFragment()
}
