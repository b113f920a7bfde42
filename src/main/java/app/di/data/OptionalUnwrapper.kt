/*
 * Extracts the wrapped value from an Optional, which may be null.
 */
package app.di.data

import app.di.providers.Optional
import io.reactivex.functions.Function

object OptionalUnwrapper : Function<Optional<Any?>, Any?> {
    override fun apply(
        optional: Optional<Any?>
    ) = optional.value
}
