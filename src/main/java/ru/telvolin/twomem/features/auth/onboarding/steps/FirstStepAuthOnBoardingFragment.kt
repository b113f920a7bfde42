/*
 * Fills the shared story_auth_content layout as the first onboarding step. The icon, title and
 * message views go through ViewUtils.show, and this step's picture and two strings are set on
 * them. Both action buttons go through ViewUtils.hide. The close icon is the only control wired
 * up. A tap logs the close with the presenter's screen event logger and current screen name, then
 * calls close on the OnboardingCloser taken from requireListener.
 */
package ru.telvolin.twomem.features.auth.onboarding.steps

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ChildScreenFragment
import app.di.providers.ViewUtils
import app.auth.onboarding.steps.FirstStepPresenter
import app.auth.onboarding.OnboardingCloser

/**
 * поэкранное онбоардинг модуль
 */
class FirstStepAuthOnBoardingFragment :
    ChildScreenFragment<FirstStepPresenter>(FirstStepPresenter::class.java, R.layout.story_auth_content) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched once per onViewCreated and captured by the click handler below, so a recreated
        // view gets a fresh lookup.
        val listener = requireListener(OnboardingCloser::class.java)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            // viewModel is read when the tap happens, not when the view is created.
            val presenter = viewModel
            presenter.appViewModel.screenEventLogger.logOnboardingClose(presenter.appViewModel.screenName)
            // Logging runs first, so the close event is recorded before the closer acts.
            listener.close()
        }
        ViewUtils.show(requireView().findViewById<ImageView>(R.id.icon))
        ViewUtils.show(requireView().findViewById<TextView>(R.id.title))
        ViewUtils.show(requireView().findViewById<TextView>(R.id.message))
        requireView().findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_pic_synh_devices)
        requireView().findViewById<TextView>(R.id.title).setText(R.string.auth_onboarding_first_screen_title)
        requireView().findViewById<TextView>(R.id.message).setText(R.string.auth_onboarding_first_screen_info)
        // This step has no actions of its own; the shared layout's two buttons are only given text
        // and handlers by the third step.
        ViewUtils.hide(requireView().findViewById<Button>(R.id.primaryAction))
        ViewUtils.hide(requireView().findViewById<Button>(R.id.secondaryAction))
    }
}
