/*
 * Passes upload info that is not finished and is either paused or has a size of zero.
 */
package app.upload

import io.reactivex.functions.Predicate

internal object PendingUploadFilter : Predicate<UploadInfo> {

    override fun test(it: UploadInfo): Boolean {
        return !it.isFinished && (it.isPaused || it.size == 0L)
    }
}
