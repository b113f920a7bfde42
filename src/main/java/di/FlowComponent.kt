package di

/** Компонент потока: диалоги, открытые вне своего потока, берут компонент нужного потока (ScreenDialogFragment.createFlow). */
typealias FlowComponent = ru.telvolin.twomem.app.di.components.FlowComponent
