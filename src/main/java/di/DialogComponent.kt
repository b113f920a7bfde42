package di

import ru.telvolin.twomem.app.di.components.FlowComponent

/**
 * Компонент диалога: диалоги получают зависимости от компонента потока (ScreenDialogFragment.createComponent).
 */
typealias DialogComponent = FlowComponent
