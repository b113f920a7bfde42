/*
 * Maps an Int to true for any value except zero.
 */
package app.core2

import io.reactivex.functions.Function

object NonZeroMapper : Function<Int, Boolean> {
  override fun apply(upd: Int) = upd != 0
}
