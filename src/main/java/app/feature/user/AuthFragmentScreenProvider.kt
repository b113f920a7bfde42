/*
 * Fragment screen that builds a new AuthFragment each time createFragment is called.
 */
package app.feature.user

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.auth.AuthFragment

class AuthFragmentScreenProvider : FragmentScreen() {
    override fun createFragment(): Fragment {
        return AuthFragment()
    }
}
