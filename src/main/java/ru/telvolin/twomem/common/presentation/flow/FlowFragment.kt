package ru.telvolin.twomem.common.presentation.flow

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core2.AppViewModel
import app.flow.fragment.FlowRouter
import app.flow.fragment.FragmentNavigator
import app.flow.fragment.ScreenArgsFragment
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.presentation.navigation.TariffListCicerone
import ru.telvolin.twomem.common.presentation.view.DisposableBinder
import ru.telvolin.twomem.common.presentation.view.IDisposableBinder
import ru.telvolin.twomem.common.presentation.view.IView
import ru.terrakok.cicerone.Router
import java.lang.ref.WeakReference

/**
 * Фрагмент потока (вкладки): держит свою навигацию по экранам потока и его компонент зависимостей.
 * Первый экран потока отдаёт модель потока ([ScreenArgsFragment.createScreen]).
 */
open class FlowFragment<VM : ScreenArgsFragment>(private val viewModelType: Class<VM>) :
    Fragment(R.layout.fragment_flow), IView<VM> {

    open val optionsFlowId: Int? = null

    lateinit var cicerone: TariffListCicerone
        private set

    private val navigator by lazy { FragmentNavigator(requireActivity(), childFragmentManager, R.id.container) }

    /**
     * Lazy, so it is first built in onAttach. The flow component and the app model are set before
     * any caller reads them.
     */
    override val viewModel: VM by lazy {
        val component = flowComponent()
        ViewModelProvider(this, component.viewModelFactory())[viewModelType].also {
            it.flowComponent = component
            it.appViewModel = ViewModelProvider(activity, activity.viewModelFactory)[AppViewModel::class.java]
        }
    }

    override val disposableBinder: IDisposableBinder = DisposableBinder.create(lifecycle)

    protected val activity: AppActivity
        get() = super.getActivity() as AppActivity

    /** Маршрутизатор уровня активности, в котором открыт поток. */
    val parentFlow: Router
        get() = viewModel.appViewModel.router

    /**
     * One component per FlowFragment class, held weakly. It is reused while something still
     * references it, and recreated after it is collected.
     */
    @Suppress("UNCHECKED_CAST")
    private fun flowComponent() = (requireContext().applicationContext as App).let { app ->
        val key = javaClass as Class<FlowFragment<*>>
        app.flowComponents[key]?.get() ?: app.createFlowComponent().also {
            app.flowComponents[key] = WeakReference(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned on attach, so the router is ready for onViewCreated and the later callbacks.
        cicerone = viewModel.cicerone as TariffListCicerone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
        viewModel.obtainArguments(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root screen is created only when the container is empty. After recreation the
        // restored child fragments already hold the stack, and a new root would reset it.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            cicerone.router.newRootScreen(viewModel.createScreen(arguments))
        }
    }

    override fun onResume() {
        super.onResume()
        // The navigator is attached only between onResume and onPause, so fragment transactions
        // never run on a paused fragment manager.
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        cicerone.navigatorHolder.removeNavigator()
        super.onPause()
    }

    /** @return true, если назад обработал экран потока */
    open fun onBackPressed(): Boolean {
        // The current screen gets back first, then the flow pops its own stack. false leaves the
        // root case to the activity.
        val screen = childFragmentManager.findFragmentById(R.id.container)
        if (screen is ScreenFragment<*> && screen.onBackPressed()) return true
        if (childFragmentManager.backStackEntryCount > 0) {
            cicerone.router.exit()
            return true
        }
        return false
    }

    /** Пункты аппбара (их передаёт активность) получает экран потока, как и «назад» */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        childFragmentManager.findFragmentById(R.id.container)?.onOptionsItemSelected(item) == true

    /**
     * No-op by default; flows with cached views override it.
     */
    open fun clearViewCache() {}
}
