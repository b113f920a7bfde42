/*
 * Passes every id through except -1, which it rejects.
 */
package app.upload

import io.reactivex.functions.Function

internal object ValidIdFilter : Function<Long, Boolean> {
    @Throws(Exception::class)
    override fun apply(id: Long): Boolean {
        return id != -1L
    }
}
