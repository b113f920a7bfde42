/*
 * Wraps a Kotlin lambda as an RxJava Function, passing each input through.
 */
package app.feature.user.dao

import io.reactivex.functions.Function

class AltFunctionAdapter(private val function: (Any?) -> Any??) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
