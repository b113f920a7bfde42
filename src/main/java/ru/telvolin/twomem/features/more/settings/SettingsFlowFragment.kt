/*
 * Hosts the settings flow driven by SettingsFlowPresenter and keeps a view-by-id cache that is
 * emptied whenever its view is destroyed.
 */
package ru.telvolin.twomem.features.more.settings

import android.view.View

import ru.telvolin.twomem.common.presentation.flow.FlowFragment

import settingsflow.SettingsFlowPresenter

class SettingsFlowFragment : FlowFragment<SettingsFlowPresenter>(SettingsFlowPresenter::class.java) {

    val viewCache = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
