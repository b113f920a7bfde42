/*
 * Fragment screen that builds a fresh ThirdStepAuthOnBoardingFragment each time createFragment is
 * called, with no arguments attached.
 */
package app.auth.onboarding.steps

import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.auth.onboarding.steps.ThirdStepAuthOnBoardingFragment

class ThirdStepAuthOnboardingScreen : FragmentScreen() {
    override fun createFragment(): androidx.fragment.app.Fragment = ThirdStepAuthOnBoardingFragment()
}
