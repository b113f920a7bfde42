/*
 * Hosts the tariff choice flow and gives R.id.optionsFlow as its options flow id. OptionsFragment
 * checks for this parent when deciding to consume back, and the view cache is cleared whenever the
 * view is destroyed.
 */
package ru.telvolin.twomem.features.options

import android.view.View

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

import app.provider.limits.TariffChoiceScreenFactory

class TariffFlowFragment : FlowFragment<TariffChoiceScreenFactory>(TariffChoiceScreenFactory::class.java) {

    override val optionsFlowId: Int? = R.id.optionsFlow

    val viewCache = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
