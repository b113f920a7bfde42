/*
 * Declares one show method per screen kind: flow, regular, dialog and PIN; FlowViewModel is only
 * an import alias for ScreenArgsFragment, the flow screen's type argument.
 */
package app.di.component

import app.ui.base.BaseFragment2
import app.flow.fragment.ScreenArgsFragment as FlowViewModel
import ru.telvolin.twomem.common.presentation.flow.FlowFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.features.security.pin.PinFragment

interface FragmentInjector {
    fun showFlowScreen(screen: FlowFragment<FlowViewModel>)
    fun showScreen(screen: ScreenFragment<BaseFragment2>)
    fun showDialogScreen(screen: ScreenDialogFragment<BaseFragment2>)
    fun showPinScreen(screen: PinFragment)
}
