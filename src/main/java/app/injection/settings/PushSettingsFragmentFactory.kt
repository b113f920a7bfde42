package app.injection.settings

import androidx.fragment.app.Fragment
import d.b.a.h.a.b

class PushSettingsFragmentFactory: b() {
    override fun b(): Fragment = PushSettingsFragment()

}
