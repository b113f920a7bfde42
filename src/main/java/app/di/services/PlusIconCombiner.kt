/*
 * Supplies the plus icon only when both flags are true.
 */
package app.di.services

import io.reactivex.functions.BiFunction
import ru.telvolin.twomem.R
import app.di.providers.Optional

object PlusIconCombiner : BiFunction<Boolean, Boolean, Optional<Int>> {
    /**
     * In any other case takeIf yields null, so an input such as (true, false) gives an empty
     * Optional.
     */
    override fun apply(viewMode: Boolean, withContent: Boolean): Optional<Int> =
        Optional.ofNullable(R.drawable.ic_plus.takeIf { viewMode && withContent })
}
