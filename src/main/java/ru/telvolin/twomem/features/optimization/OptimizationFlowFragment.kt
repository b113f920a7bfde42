package ru.telvolin.twomem.features.optimization

import app.di.factory.OptimizationScreenFactory
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток вкладки «Оптимизация».
 */
class OptimizationFlowFragment : FlowFragment<OptimizationScreenFactory>(OptimizationScreenFactory::class.java)
