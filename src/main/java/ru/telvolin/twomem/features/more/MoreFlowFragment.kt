package ru.telvolin.twomem.features.more

import app.more.MoreFlowNavigator
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток вкладки «Ещё»: первым экраном открывает настройки.
 */
class MoreFlowFragment : FlowFragment<MoreFlowNavigator>(MoreFlowNavigator::class.java)
