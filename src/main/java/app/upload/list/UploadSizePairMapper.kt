/*
 * Stateless Rx mapper that turns upload info into a pair of uploaded size first and total size
 * second.
 */
package app.upload.list

import io.reactivex.functions.Function
import app.upload.UploadInfo

internal object UploadSizePairMapper : Function<UploadInfo, Pair<Long, Long>> {
    override fun apply(uploadInfo: UploadInfo)
            = Pair(uploadInfo.uploadedSize, uploadInfo.totalSize)
}
