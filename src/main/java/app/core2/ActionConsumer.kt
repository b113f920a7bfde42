/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each value.
 */
package app.core2

import io.reactivex.functions.Consumer

class ActionConsumer(
  val action: (Any?) -> Unit
) : Consumer<Any?> {
  override fun accept(it: Any?) {
    action.invoke(it)
  }
}
