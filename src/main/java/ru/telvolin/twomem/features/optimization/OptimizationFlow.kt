/*
 * A flow screen that builds a new OptimizationFlowFragment on each createFragment call, with
 * @KeepName preserving the class name.
 */
package ru.telvolin.twomem.features.optimization

import androidx.fragment.app.Fragment

import com.google.android.gms.common.annotation.KeepName

import flows.BaseFlow

import screens.FlowScreen

@KeepName
class OptimizationFlow : BaseFlow(), FlowScreen {

    override fun createFragment(): Fragment {
        return OptimizationFlowFragment()
    }
}
