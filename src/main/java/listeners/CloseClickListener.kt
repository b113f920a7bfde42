package listeners

import android.view.View
import ru.telvolin.twomem.features.auth.onboarding.OnboardingFragment

/**
 * Закрывает онбоардинг историй на показанной истории
 */
class CloseClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the step shown at the moment of the tap, so the close reports which story was on
        // screen.
        fragment.closeOnboarding(fragment.binding.story.currentStep)
    }
}
