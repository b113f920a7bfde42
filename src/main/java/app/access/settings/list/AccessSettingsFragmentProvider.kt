package app.access.settings.list

import androidx.fragment.app.Fragment
import d.b.a.h.a.b
import ru.telvolin.twomem.features.share.access.AccessSettingsFragment

class AccessSettingsFragmentProvider(private val accessSettingsModel: AccessSettingsModel) : b() {

    override fun b(): Fragment = AccessSettingsFragment.newInstance(accessSettingsModel)

}
