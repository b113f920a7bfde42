/*
 * Runs onboarding stories using a pager of story pages paired with a step progress bar, sized from
 * the view model's stories and display time. Pager touches come back through
 * OnboardingPagerListener as pause, resume, previous and next, and the fragment forwards each one
 * to the progress bar. A next request on the final step closes onboarding instead: it logs the
 * step, then either opens the media flow as the new root or exits.
 */
package ru.telvolin.twomem.features.auth.onboarding

import android.os.Bundle
import android.view.View
import app.content.progress.MediaFlowFragmentFactory
import app.debug.ConfigPrefs
import databinding.FragmentAuthOnboardingBinding
import listeners.CloseClickListener
import onboarding.OnboardingAdapter
import onboarding.OnboardingPagerListener
import onboarding.OnboardingViewModel
import onboarding.PagerScrollListener
import onboarding.StoriesProgressListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

class OnboardingFragment :
    ScreenFragment<OnboardingViewModel>(OnboardingViewModel::class.java, R.layout.fragment_auth_onboarding),
    OnboardingPagerListener {

    lateinit var binding: FragmentAuthOnboardingBinding
    var savedOffset = INITIAL_STEP
    var savedPosition = INITIAL_STEP

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAuthOnboardingBinding.bind(view)
        // The default is true, so the gradient background is applied unless a false value was
        // saved.
        if (ConfigPrefs.loadBoolean(requireContext(), "isLightTheme", true)) {
            binding.root.setBackgroundResource(R.drawable.stories_gradient)
        }
        // Requires displayTime to hold a value here. Long division drops any remainder, so 5000
        // becomes 5 and so does 5999.
        binding.story.setSingleDisplayTime(viewModel.displayTime.value!!.toLong() / 1000)
        // If there are no stories, the step count is left as it is and the pager gets a null
        // adapter.
        viewModel.stories.value?.let { binding.story.progressStepsCount = it.size }
        binding.story.setListener(StoriesProgressListener(this))
        // The progress bar is reset before starting, so progress begins again from its first step.
        binding.story.reset()
        binding.story.start()
        binding.pager.setAdapter(viewModel.stories.value?.let { OnboardingAdapter(it) })
        binding.pager.addOnScrollListener(PagerScrollListener(this))
        binding.pager.listeners.add(this)
        binding.close.setOnClickListener(CloseClickListener(this))
    }

    override fun pause() {
        binding.story.stop()
    }

    override fun resume() {
        binding.story.stop()
        binding.story.start()
    }

    override fun previousStory() {
        binding.story.previousStory()
        binding.story.start()
    }

    override fun nextStory() {
        // Onboarding closes only when the current step equals the step count; for example, with 4
        // stories it closes at step 4.
        if (binding.story.currentStep == binding.story.progressStepsCount) {
            closeOnboarding(binding.story.currentStep)
        } else {
            binding.story.nextStory()
            binding.story.start()
        }
    }

    fun closeOnboarding(step: Int) {
        // Does nothing if the fragment's view has already been destroyed, so there is no logging
        // and no navigation.
        view?.also {
            with(viewModel) {
                appViewModel.screenEventLogger.logOnboardingClose("/onboarding/$step")
                if (shouldOpenMedia) {
                    flowRouter().newRootScreen(MediaFlowFragmentFactory())
                } else {
                    router.exit()
                }
            }
        }
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
