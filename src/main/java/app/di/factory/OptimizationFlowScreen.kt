/*
 * Navigation screen that builds a new OptimizationFlowFragment on each request.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.optimization.OptimizationFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OptimizationFlowScreen : SupportAppScreen() {

    override fun getFragment(): Fragment = OptimizationFlowFragment()

}
