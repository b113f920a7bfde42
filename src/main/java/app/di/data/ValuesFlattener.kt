/*
 * Rx function that joins all map values, each expected to be iterable, into one list in the map's
 * iteration order.
 */
package app.di.data

import io.reactivex.functions.Function

class ValuesFlattener : Function<Map<*, *>, Any> {
  override fun apply(map: Map<*, *>): Any {
    // A value that is not Iterable makes this cast throw ClassCastException.
    return map.values.flatMap { it as Iterable<*> }
  }

  companion object {

    val instance = ValuesFlattener()
  }
}
