/*
 * Lets the user pick system, light or dark theme: each row's click sends its ThemeMode to the view
 * model, and a lifecycle-bound subscription to the stored theme mode, observed on the main thread,
 * moves a check mark to the row matching the current mode.
 */
package ru.telvolin.twomem.features.more.chooseTheme

import android.os.Bundle
import android.view.View
import binding.OnboardingBinding
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.flow.bindToLifecycle
import ru.telvolin.twomem.common.presentation.flow.subscribe
import ru.telvolin.twomem.common.presentation.flow.viewModel
import theme.ChooseThemeViewModel

class ChooseThemeFragment : ScreenFragment<ChooseThemeViewModel>(
    ChooseThemeViewModel::class.java,
    R.layout.fragment_choose_theme
) {
    private val viewCache = mutableMapOf<Int, View?>()
    lateinit var binding: OnboardingBinding

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        val model = viewModel()
        // The third argument is the right-hand drawable and 0 clears it, so exactly one row is
        // checked; for example LIGHT gives light the check mark and leaves system and dark empty.
        // binding must already be set when the first mode arrives.
        bindToLifecycle(subscribe(model.observeOnMain(model.themeStore.themeMode())) { mode ->
            binding.system.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (ThemeMode.SYSTEM == mode) R.drawable.ic_check_mark else 0, 0
            )
            binding.light.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (ThemeMode.LIGHT == mode) R.drawable.ic_check_mark else 0, 0
            )
            binding.dark.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (ThemeMode.DARK == mode) R.drawable.ic_check_mark else 0, 0
            )
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding created here is the one the theme subscription writes to.
        binding = OnboardingBinding.bind(view).apply {
            system.setOnClickListener {
                viewModel().updateAppTheme(ThemeMode.SYSTEM)
            }
            light.setOnClickListener {
                viewModel().updateAppTheme(ThemeMode.LIGHT)
            }
            dark.setOnClickListener {
                viewModel().updateAppTheme(ThemeMode.DARK)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
