package ru.telvolin.twomem.common.presentation.flow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import app.core2.AppViewModel
import ru.telvolin.twomem.common.navigation.NavigationComponents
import ru.telvolin.twomem.common.presentation.view.DisposableBinder
import ru.telvolin.twomem.common.presentation.view.IDisposableBinder
import ru.telvolin.twomem.common.presentation.view.IView
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

/**
 * Фрагмент экрана, отображаемого в модальном диалоге.
 */
open class ScreenDialogFragment<VM : BaseFragmentViewModel>(private val viewModelType: Class<VM>) : DialogFragment(),
    IView<VM> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationClient: NavigationComponents.Client

    override val viewModel: VM by lazy {
        val viewModel = ViewModelProvider(this, viewModelFactory)[viewModelType]
        viewModel.appViewModel = ViewModelProvider(activity, activity.viewModelFactory)[AppViewModel::class.java]
        viewModel
    }

    override val disposableBinder: IDisposableBinder = DisposableBinder.create(this.lifecycle)

    protected val activity: AppActivity
        get() = super.getActivity() as AppActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            setStyle(STYLE_NO_FRAME, R.style.ScreenDialogTheme)
        }
        lifecycle.addObserver(this)
        viewModel.obtainArguments(arguments)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        updateNavigationComponents()
    }

    open fun updateNavigationComponents() {
        setHasOptionsMenu(navigationClient.navigationInfo.value != null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val flowFragment = parentFragment as? FlowFragment<*>
        @Suppress("UNCHECKED_CAST")
        (flowFragment?.viewModel?.flowComponent ?: (requireContext().applicationContext as App).createFlowComponent()).inject(this as ScreenDialogFragment<BaseFragmentViewModel>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackPressDialog(requireContext(), theme)

    open fun onBackPressed(): Boolean {
        val hasBackStack = childFragmentManager.backStackEntryCount > 0
        if (hasBackStack) {
            childFragmentManager.popBackStack()
        }
        return hasBackStack
    }

    private inner class BackPressDialog(
        context: Context,
        theme: Int
    ) : Dialog(context, theme) {

        override fun onBackPressed() {
            if (!this@ScreenDialogFragment.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }
}
