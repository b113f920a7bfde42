/*
 * A Cicerone navigation screen that builds an AccessSettingsFragment from its stored model each
 * time the router asks for the fragment.
 */
package app.access.settings.list

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.features.share.access.AccessSettingsFragment

class AccessSettingsFragmentProvider(private val accessSettingsModel: AccessSettingsModel) : SupportAppScreen() {

    override fun getFragment(): Fragment = AccessSettingsFragment.newInstance(accessSettingsModel)

}
