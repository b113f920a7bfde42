/*
 * Ignores the passed bundle and always returns a new AuthFragmentScreenProvider as the screen.
 */
package app.feature.user

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import ru.terrakok.cicerone.Screen

class AuthFlowScreenProvider : ScreenArgsFragment() {
    override fun createScreen(bundle: Bundle?): Screen {
        return AuthFragmentScreenProvider()
    }
}
