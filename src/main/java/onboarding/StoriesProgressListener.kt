package onboarding

import ru.telvolin.twomem.features.auth.onboarding.OnboardingFragment
import ru.telvolin.twomem.features.auth.onboarding.StoriesOnboardingView

/**
 * Листает пейджер онбоардинга за историей, которую показывает индикатор
 */
class StoriesProgressListener(private val fragment: OnboardingFragment) :
    StoriesOnboardingView.StoriesNavigateListener {
    override fun onPositionChanged(position: Int) {
        // A smooth scroll animates the pager to the indicator's position instead of jumping.
        fragment.binding.pager.smoothScrollToPosition(position)
    }
}
