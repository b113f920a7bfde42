/*
 * Screen that builds a fresh OptimizationFragment each time one is requested.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.optimization.OptimizationFragment

class OptimizationScreen : FragmentScreen() {

    override fun createFragment(): Fragment = OptimizationFragment()

}
