/*
 * Maps upload info to true while the upload is not completed.
 */
package app.di.services

import app.upload.UploadInfo
import io.reactivex.functions.Function

object InvertedItemFilter : Function<UploadInfo, Boolean> {

    override fun apply(v: UploadInfo): Boolean =
        !v.isCompleted
}
