/*
 * Shows a three-step onboarding as stories. The step screens are loaded into a pager adapter bound
 * to the child fragment manager and attached to the StoriesOnboardingView, whose navigation
 * callback reports each step as an analytics event. When close is called through OnboardingCloser,
 * the router navigates to the media flow. The app bar is hidden and back presses are consumed, so
 * the back button cannot leave the onboarding.
 */
package ru.telvolin.twomem.features.auth.onboarding

import android.os.Bundle
import android.view.View
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import analytics.AnalyticsEvent
import app.auth.onboarding.AuthOnboardingPresenter
import app.auth.onboarding.OnboardingCloser
import app.auth.onboarding.OnboardingPagerAdapter
import app.auth.onboarding.steps.FirstStepAuthOnboardingScreen
import app.auth.onboarding.steps.SecondStepAuthOnboardingScreen
import app.auth.onboarding.steps.ThirdStepAuthOnboardingScreen
import app.content.progress.MediaFlowFragmentFactory

class AuthOnboardingFragment :
    ScreenFragment<AuthOnboardingPresenter>(AuthOnboardingPresenter::class.java, R.layout.fragment_auth_onboarding), OnboardingCloser {

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            hideAppBar()
            pushNavigationInfo()
        }
    }

    /**
     * Происходит после создания вью
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using childFragmentManager makes this fragment own the step fragments, which are placed
        // into onboardingFragmentContainer.
        val pagerAdapter = OnboardingPagerAdapter(
            fragmentManager = childFragmentManager,
            containerId = R.id.onboardingFragmentContainer
        )
        // The order of this list sets positions 0, 1 and 2, which the navigation listener maps to
        // analytics paths.
        pagerAdapter.screens = listOf(
            FirstStepAuthOnboardingScreen(),
            SecondStepAuthOnboardingScreen(),
            ThirdStepAuthOnboardingScreen()
        )
        requireView()
            .findViewById<StoriesOnboardingView>(
                R.id.story
            )
            .attachStoriesAdapter(pagerAdapter)
        // Position 0 maps to "/onboarding/1", 1 to "/onboarding/2" and 2 to "/onboarding/3". Any
        // other position throws, so adding a fourth screen to the list also needs a new branch
        // here.
        requireView()
            .findViewById<StoriesOnboardingView>(
                R.id.story
            )
            .navigationListener = { position, _ ->
                viewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        when (position) {
                            0 -> "/onboarding/1"
                            1 -> "/onboarding/2"
                            2 -> "/onboarding/3"
                            else -> throw IllegalArgumentException("unknown position = $position")
                        },
                        "onboarding",
                        "button_tap",
                        "dalee"
                    )
                )
            }
    }

    override fun close() {
        viewModel
            .router
            .navigateTo(
                MediaFlowFragmentFactory()
            )
    }

    /**
     * Always returns true, which marks every back press as handled and keeps the user on this
     * screen.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
