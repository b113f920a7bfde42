package ru.telvolin.twomem.features.auth.onboarding

import android.os.Bundle
import android.view.View
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import analytics.AnalyticsEvent
import app.auth.onboarding.steps.FirstStepAuthOnboardingScreen
import app.auth.onboarding.steps.SecondStepAuthOnboardingScreen
import app.auth.onboarding.steps.ThirdStepAuthOnboardingScreen
import app.content.progress.MediaFlowFragmentFactory

class AuthOnboardingFragment :
    ScreenFragment<AuthOnboardingViewModel>(AuthOnboardingViewModel::class.java, R.layout.fragment_auth_onboarding), CloseClickListener {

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
        val pagerAdapter = OnboardingPagerAdapter(
            fm = childFragmentManager,
            pagerId = R.id.onboardingFragmentContainer
        )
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
        requireView()
            .findViewById<StoriesOnboardingView>(
                R.id.story
            )
            .navigationListener = { position, _ ->
                viewModel.analytics.sendEvent(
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
                screen = MediaFlowFragmentFactory()
            )
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
