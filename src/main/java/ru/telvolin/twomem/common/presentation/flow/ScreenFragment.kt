package ru.telvolin.twomem.common.presentation.flow

import android.content.Context
import android.view.View
import app.navigation.NavigationInfoBuilder
import ru.telvolin.twomem.app.di.components.FlowComponent
import ru.telvolin.twomem.common.presentation.view.BaseFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Экран внутри потока: получает зависимости из компонента потока.
 */
abstract class ScreenFragment<VM : BaseFragmentViewModel>(viewModelType: Class<VM>, layout: Int) :
    BaseFragment<VM>(viewModelType, layout) {

    @Inject
    lateinit var navigationInfoBuilder: NavigationInfoBuilder

    private var screenKey: String? = null

    /** Общие элементы для анимации перехода на следующий экран. */
    open val sharedElements: Map<View, String>? = null

    val curtainView: CurtainView?
        get() = curtainView()

    fun setScreenKey(key: String) {
        screenKey = key
    }

    // Экран вне потока (открытый роутером приложения, например по диплинку) берёт компонент, как ChildScreenFragment
    open fun getComponent(): FlowComponent = (parentFragment as? FlowFragment<*>)?.viewModel?.flowComponent ?: app.let {
        @Suppress("UNCHECKED_CAST")
        val key = javaClass as Class<ScreenFragment<*>>
        // Keyed by screen class and held weakly. All instances of one screen class share a
        // component while it is alive.
        it.flowChildComponents[key]?.get() ?: it.createFlowComponent().also { component ->
            it.flowChildComponents[key] = WeakReference(component)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected after super.onAttach and before onCreate, so navigationInfoBuilder is set
        // before any later screen callback.
        @Suppress("UNCHECKED_CAST")
        getComponent().inject(this as ScreenFragment<BaseFragmentViewModel>)
    }
}
