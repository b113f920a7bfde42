package ru.telvolin.twomem.app

import java.lang.ref.WeakReference
import ru.telvolin.twomem.app.di.components.FlowComponent
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Компонент потока [flow]: тот же, что у открытого потока, а если поток ещё не открывался — новый, который поток
 * потом получит.
 */
fun App.flowComponent(flow: Class<FlowFragment<*>>): FlowComponent =
    flowComponents[flow]?.get() ?: createFlowComponent().also { flowComponents[flow] = WeakReference(it) }
