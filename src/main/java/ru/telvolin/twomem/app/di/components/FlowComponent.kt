package ru.telvolin.twomem.app.di.components

import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment2
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

/**
 * Зависимости одного потока: его навигация и модели его экранов.
 */
interface FlowComponent {

    /**
     * Factory for the view models of this flow's screens; FlowFragment also builds the flow's own
     * model with it.
     */
    fun viewModelFactory(): ViewModelProvider.Factory

    fun inject(viewModel: BaseFragment2)

    fun inject(fragment: ScreenFragment<BaseFragmentViewModel>)

    fun inject(fragment: ScreenDialogFragment<BaseFragmentViewModel>)
}
