/*
 * Hosts the support flow driven by SupportFlowPresenter and keeps a view-by-id cache that is
 * emptied whenever its view is destroyed.
 */
package ru.telvolin.twomem.features.more.support

import android.view.View

import ru.telvolin.twomem.common.presentation.flow.FlowFragment

import supportflow.SupportFlowPresenter

class SupportFlowFragment : FlowFragment<SupportFlowPresenter>(SupportFlowPresenter::class.java) {

    val viewCache = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
