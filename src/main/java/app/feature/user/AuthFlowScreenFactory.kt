/*
 * Flow screen whose createFragment returns a new AuthFlowFragment on every call.
 */
package app.feature.user

import androidx.fragment.app.Fragment
import app.navigation.fragment.BaseFlowScreen
import ru.telvolin.twomem.features.auth.AuthFlowFragment

class AuthFlowScreenFactory : BaseFlowScreen() {
    override fun createFragment(): Fragment {
        return AuthFlowFragment()
    }
}
