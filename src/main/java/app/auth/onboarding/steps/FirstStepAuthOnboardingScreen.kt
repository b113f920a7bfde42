/*
 * Fragment screen that builds a fresh FirstStepAuthOnBoardingFragment each time createFragment is
 * called, with no arguments attached.
 */
package app.auth.onboarding.steps

import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.auth.onboarding.steps.FirstStepAuthOnBoardingFragment

class FirstStepAuthOnboardingScreen : FragmentScreen() {
    override fun createFragment(): androidx.fragment.app.Fragment = FirstStepAuthOnBoardingFragment()
}
