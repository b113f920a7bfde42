/*
 * Base fragment that lazily builds its view model from an injected factory, links it to the
 * activity-wide AppViewModel and binds Rx subscriptions to its own lifecycle. onCreate registers
 * the fragment as its own lifecycle observer and passes arguments to the view model. Each ON_START
 * then refreshes navigation, subscribes to events, hands over the parent's arguments once and
 * turns the options menu on or off. Listeners are looked up in the parent fragment first, then in
 * the activity.
 */
package ru.telvolin.twomem.common.presentation.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.navigation.NavigationComponents
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import app.core2.AppViewModel
import app.curtain.CurtainProvider
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

abstract class BaseFragment<VM : BaseFragmentViewModel>(
    private val viewModelType: Class<VM>,
    @LayoutRes
    layout: Int
) : Fragment(layout), IView<VM> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationClient: NavigationComponents.Client

    /**
     * onCreate reads this, so both injected fields must be set before super.onCreate finishes, or
     * lateinit access throws.
     */
    override val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).run {
            get(viewModelType).also {
                // Scoped to the activity, so every fragment of one activity shares the same
                // AppViewModel instance.
                it.appViewModel = ViewModelProvider(activity, activity.viewModelFactory).get(AppViewModel::class.java)
            }
        }
    }

    /**
     * Built in the constructor, while the lifecycle is still INITIALIZED, so the binder sees every
     * event from ON_CREATE on.
     */
    override val disposableBinder: IDisposableBinder = DisposableBinder.create(lifecycle)

    val curtainContent: ViewGroup?
        get() = curtainView()?.contentView

    val app: App
        get() = requireContext().applicationContext as App

    val activity: AppActivity
        get() = super.getActivity() as AppActivity

    fun curtainView(): CurtainView? =
            requireListener(CurtainProvider::class.java).provideContainerCurtain().get() as CurtainView?

    override fun onStart() {
        super.onStart()
        onFragmentStart()
    }

    open fun onFragmentStart() {
    }

    open fun updateNavigationComponents() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
        viewModel.obtainArguments(arguments)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun subscribeToEvents() {
        updateNavigationComponents()
        super.subscribeToEvents()
        viewModel.obtainParentArguments(parentFragment?.arguments, arguments)
        // Cleared so the parent's arguments reach the view model only once; later starts pass
        // null.
        parentFragment?.arguments = null
        setHasOptionsMenu(navigationClient.components.menu != null)
    }

    /**
     * With 2 child entries, one is popped and true is returned; with 0, nothing is popped and
     * false tells the caller to handle back itself.
     */
    open fun onBackPressed(): Boolean =
            childFragmentManager.backStackEntryCount.let { count ->
                if (count > 0) childFragmentManager.popBackStack()
                count > 0
            }

    // Looks up the listener in the parent fragment first, then in the activity
    fun <T> requireListener(listenerClass: Class<T>): T {
        val listener = parentFragment?.takeIf { listenerClass.isInstance(it) }
                ?: activity.takeIf { listenerClass.isInstance(it) }
        @Suppress("UNCHECKED_CAST")
        return listener as T?
                ?: throw IllegalStateException("Nor parentFragment, neither activity implements listener ${listenerClass.simpleName}")
    }

    fun getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)
}
