/*
 * Predicate passing only counters above zero, so zero and negative counts are dropped.
 */
package app.di.factory

import io.reactivex.functions.Predicate
import ru.telvolin.twomem.features.optimization.OptimizationFragment

object PositiveCounterFilter : Predicate<OptimizationFragment.Counter> {

    override fun test(counter: OptimizationFragment.Counter): Boolean = counter.count > 0

}
