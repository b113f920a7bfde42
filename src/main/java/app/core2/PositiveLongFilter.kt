/*
 * Maps a Long to true only when it is strictly greater than zero.
 */
package app.core2

import io.reactivex.functions.Function

object PositiveLongFilter : Function<Long, Boolean> {
  override fun apply(available: Long) = available > 0L
}
