/*
 * Flow fragment whose screen is always a new SettingsFragmentFactory, whatever the arguments
 * bundle holds.
 */
package app.more

import android.os.Bundle
import ru.terrakok.cicerone.Screen
import app.flow.fragment.ScreenArgsFragment
import app.settings.SettingsFragmentFactory

class MoreFlowNavigator : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): Screen = SettingsFragmentFactory()
}
