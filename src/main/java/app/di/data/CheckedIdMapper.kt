/*
 * Turns a boolean into an optional view id: true gives R.id.unchecked, false gives an empty
 * optional.
 */
package app.di.data

import app.di.providers.Optional
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

object CheckedIdMapper : Function<Boolean, Optional<Int>> {
    override fun apply(
        checked: Boolean
    ) = Optional.ofNullable(
        when {
            checked -> R.id.unchecked
            else -> null
        }
    )
}
