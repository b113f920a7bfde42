package app.contacts.copy

import app.upload.UploadInfo
import io.reactivex.functions.Function

/** Идёт ли загрузка. */
object UploadStateMapper : Function<UploadInfo, Boolean> {
    /**
     * Only the isUploading flag is read; other fields are ignored.
     */
    override fun apply(info: UploadInfo): Boolean = info.isUploading
}
