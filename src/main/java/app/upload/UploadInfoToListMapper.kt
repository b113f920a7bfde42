/*
 * Maps upload info to its isCompleted flag.
 */
package app.upload

import io.reactivex.functions.Function

internal object UploadInfoToListMapper : Function<UploadInfo, Boolean> {

    override fun apply(it: UploadInfo): Boolean {
        return it.isCompleted
    }

}
