package app.more

import android.os.Bundle
import api.Screen
import app.flow.fragment.ScreenArgsFragment
import app.settings.SettingsFragmentFactory

class MoreFlowNavigator : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): Screen = SettingsFragmentFactory()
}
