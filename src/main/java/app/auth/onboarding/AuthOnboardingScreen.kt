package app.auth.onboarding

import d.b.a.h.a.b
import ru.telvolin.twomem.features.auth.onboarding.AuthOnboardingFragment

class AuthOnboardingScreen : b() {

    override fun b() = AuthOnboardingFragment()
}
