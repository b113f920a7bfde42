/*
 * Fragment screen whose createFragment returns a new AuthOnboardingFragment on every call, so no
 * fragment instance is reused.
 */
package app.auth.onboarding

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.auth.onboarding.AuthOnboardingFragment

class AuthOnboardingScreen : FragmentScreen() {

    override fun createFragment(): Fragment = AuthOnboardingFragment()
}
