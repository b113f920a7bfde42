/*
 * Navigation screen whose createFragment builds a new push settings fragment on each call.
 */
package app.injection.settings

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.more.push.PushSettingsFragment

class PushSettingsFragmentFactory: FragmentScreen() {
    override fun createFragment(): Fragment = PushSettingsFragment()

}
