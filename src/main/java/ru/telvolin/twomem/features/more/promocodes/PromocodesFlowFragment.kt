/*
 * Flow container for the promo code feature that ties the shared flow fragment base to
 * PromocodesFlowViewModel.
 */
package ru.telvolin.twomem.features.more.promocodes

import promo.PromocodesFlowViewModel
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

class PromocodesFlowFragment : FlowFragment<PromocodesFlowViewModel>(
  PromocodesFlowViewModel::class.java,
)
