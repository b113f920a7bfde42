/*
 * Rx function that copies any list into a new one, shared through a single instance.
 */
package app.di.data

import io.reactivex.functions.Function

class ListMapper : Function<List<*>, Any> {
  override fun apply(list: List<*>): Any {
    return list.toList()
  }

  companion object {

    val instance = ListMapper()
  }
}
