package ru.telvolin.twomem.features.security.pin

import app.data.di.PinEnterScreenFactory
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток ввода ПИН-кода при возврате в приложение.
 */
class PinFlowFragment : FlowFragment<PinEnterScreenFactory>(PinEnterScreenFactory::class.java)
