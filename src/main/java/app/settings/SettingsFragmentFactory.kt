/*
 * Navigation screen that builds a new settings fragment each time a fragment is requested.
 */
package app.settings

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.more.settings.SettingsFragment

class SettingsFragmentFactory : FragmentScreen() {
    override fun createFragment(): Fragment {
        return SettingsFragment()
    }
}
