/*
 * Treats two upload infos as equal when their state fields match, ignoring every other field.
 */
package app.upload

import io.reactivex.functions.BiPredicate

internal object OperationChangedPredicate : BiPredicate<UploadInfo, UploadInfo> {

    @Throws(Exception::class)
    override fun test(previous: UploadInfo, current: UploadInfo): Boolean {
        return previous.state == current.state
    }
}
