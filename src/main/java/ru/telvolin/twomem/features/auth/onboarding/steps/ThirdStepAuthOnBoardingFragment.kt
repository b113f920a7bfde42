/*
 * Final onboarding step on the shared story_auth_content layout. The close icon goes through
 * ViewUtils.hide, and two buttons are offered instead. The secondary button records finish
 * analytics and closes onboarding through the OnboardingCloser. The primary button only acts while
 * the autoload settings from the presenter's repository are not enabled. It then records analytics
 * and subscribes to enableAutoloadUseCase.enable(), passing the subscription to the presenter's
 * addDisposable. obtainEvent reacts to "close_self" by closing and to "enabled_autoloading" by
 * relabelling the primary button.
 */
package ru.telvolin.twomem.features.auth.onboarding.steps

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ChildScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.di.providers.ViewUtils
import app.auth.onboarding.steps.EnableAutoloadingAction
import app.auth.onboarding.steps.ErrorConsumer
import app.auth.onboarding.steps.ThirdStepPresenter
import analytics.AnalyticsEvent
import app.auth.onboarding.OnboardingCloser

/**
 *
 * поэкранное онбоардинг модуль
 */
class ThirdStepAuthOnBoardingFragment :
    ChildScreenFragment<ThirdStepPresenter>(ThirdStepPresenter::class.java, R.layout.story_auth_content) {

    /**
     * Must be assigned in onViewCreated before obtainEvent handles "close_self", since reading an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnboardingCloser


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = requireListener(OnboardingCloser::class.java)
        // Leaving this step happens only through the secondary button or a "close_self" event.
        ViewUtils.hide(requireView().findViewById<ImageView>(R.id.close))
        ViewUtils.show(requireView().findViewById<ImageView>(R.id.icon))
        ViewUtils.show(requireView().findViewById<TextView>(R.id.title))
        ViewUtils.show(requireView().findViewById<TextView>(R.id.message))
        ViewUtils.show(requireView().findViewById<Button>(R.id.secondaryAction))
        ViewUtils.show(requireView().findViewById<Button>(R.id.primaryAction))
        requireView().findViewById<Button>(R.id.secondaryAction).setText(R.string.to_use)
        // Colour is set in code, overriding what the layout gives this button.
        requireView().findViewById<Button>(R.id.secondaryAction) .setTextColor(Color.BLACK)
        // Read once to pick the starting label; for example, settings already enabled give
        // enabled_autoloading instead of enable_autoloading.
        val autoLoadSettings = viewModel.enableAutoloadUseCase.autoLoadRepository.getSettings()
        val enableButtonTitle =
            if (autoLoadSettings.isEnabled()) R.string.enabled_autoloading else R.string.enable_autoloading
        requireView().findViewById<Button>(R.id.primaryAction) .setText(enableButtonTitle)
        requireView().findViewById<Button>(R.id.secondaryAction).setOnClickListener {
            val presenter = viewModel
            val analytics = presenter.analytics
            val screen = presenter.appViewModel.screenName
            // Two records per tap: a plain named event and a structured AnalyticsEvent carrying
            // the current screen name.
            analytics.tracker.trackEvent("af_onboarding_finish")
            analytics.tracker.track(
                AnalyticsEvent(screen, "onboarding", "button_tap", "pereiti_k_ispolzovaniu")
            )
            listener.close()
        }
        requireView().findViewById<Button>(R.id.primaryAction).setOnClickListener {
            val presenter = viewModel
            // Settings are read again at tap time rather than reusing autoLoadSettings. Once
            // autoloading is on, further taps send no analytics and start no second enable
            // subscription.
            if (!presenter.enableAutoloadUseCase.autoLoadRepository.getSettings().isEnabled()) {
                val analytics = presenter.analytics
                val screen = presenter.appViewModel.screenName
                analytics.tracker.trackEvent("af_vkluchit_avtozagruzku")
                analytics.tracker.track(
                    AnalyticsEvent(screen, "onboarding", "button_tap", "vkluchit_avtozagruzku", "conversions")
                )
                // asks for storage access, then switches autoloading on
                presenter.addDisposable(
                    presenter.enableAutoloadUseCase.enable()
                        .subscribe(EnableAutoloadingAction(presenter), ErrorConsumer(presenter))
                )
            }
        }
        requireView().findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_pic_auto_upload)
        requireView().findViewById<TextView>(R.id.title).setText(R.string.auth_onboarding_third_screen_title)
        requireView().findViewById<TextView>(R.id.message).setText(R.string.auth_onboarding_third_screen_info)
    }

    /**
     * super runs first so the base class also sees the event; names other than the two below are
     * ignored here.
     */
    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        val name = event.name
        when (name) {
            "close_self" -> {
                listener.close()
            }
            "enabled_autoloading" -> {
                // Only the label changes; the click handler stays attached, and its settings check
                // stops repeat enables.
                requireView().findViewById<Button>(R.id.primaryAction).setText(R.string.enabled_autoloading)
            }
        }
    }

    companion object

}
