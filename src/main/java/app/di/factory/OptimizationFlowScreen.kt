package app.di.factory

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.optimization.OptimizationFlowFragment

class OptimizationFlowScreen : d.b.a.h.a.b() {

    override fun b(): Fragment = OptimizationFlowFragment()

}
