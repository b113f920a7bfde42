package ru.telvolin.twomem.common.presentation.flow

import ru.telvolin.twomem.app.di.components.FlowComponent
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import java.lang.ref.WeakReference

/**
 * Дочерний фрагмент экрана на основе [ScreenFragment].
 */
open class ChildScreenFragment<VM : BaseFragmentViewModel>(viewModelType: Class<VM>, layout: Int = 0) :
    ScreenFragment<VM>(viewModelType, layout) {

    // Компонент потока хранится в приложении по классу фрагмента и создаётся заново, если ссылка пуста
    override fun getComponent(): FlowComponent {
        val application = app
        @Suppress("UNCHECKED_CAST")
        val key = javaClass as Class<ScreenFragment<*>>
        // Entries are held weakly and keyed by the concrete fragment class, so instances of one
        // subclass share a component while it is strongly reachable; once collected, a new one
        // replaces it.
        return application.flowChildComponents[key]?.get()
            ?: application.createFlowComponent().also {
                application.flowChildComponents[key] = WeakReference(it)
            }
    }
}
