package app.feature.user

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import app.navigation.Screen

class AuthFlowScreenProvider : ScreenArgsFragment() {
    override fun createScreen(bundle: Bundle?): Screen {
        return AuthFragmentScreenProvider()
    }
}
