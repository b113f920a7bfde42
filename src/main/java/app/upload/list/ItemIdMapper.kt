/*
 * RxJava function that reduces an UploadInfo to its isActive flag.
 */
package app.upload.list

import app.upload.UploadInfo
import io.reactivex.functions.Function

object ItemIdMapper : Function<UploadInfo, Boolean> {

    override fun apply(uploadInfo: UploadInfo): Boolean {
        return uploadInfo.isActive
    }
}
