package app.service.wrapper

import app.upload.UploadInfo
import app.upload.UploadOperation
import t0.a.t

interface UploadDao {

    fun getUploadsByIds(ids: List<String>, limit: Int): t<List<UploadOperation>>

    fun observeUploads(ids: List<String>): t<List<UploadOperation>>

    fun getLastUploadId(): Long?

    fun getSummary(): t<UploadInfo>

    fun getAllUploadIds(): List<String>

    fun insertUploads(uploads: List<UploadOperation>)

    fun updateUploaded(itemId: String, uploaded: Long)

    fun updateStatus(itemId: String, status: String)

    fun deleteUploads(ids: List<String>)

    fun clearUploads()

    fun countUploads(ids: List<String>): Int

    fun deleteByItemId(itemId: String)

    fun updateStatuses(status: String, vararg oldStatuses: String)

    fun updateUploads(uploads: List<UploadOperation>)

    fun updateUploadId(itemId: String, uploadId: String, status: String)

    fun updateFolder(itemId: String, uploadId: String, folderId: String, status: String)

    fun updateCancelIcon(itemId: String, uploadId: String, status: String, cancelIcon: Int)

    fun updateUploadDetails(itemId: String, uploadId: String, status: String)

    fun updateProgress(itemId: String, uploadId: String, uploaded: Long, status: String)

    fun updateFileData(itemId: String, name: String, contentType: String, uploadId: String)

    fun updateFileInfo(itemId: String, name: String, contentType: String, folderId: String)

    fun upsert(uploads: List<UploadOperation>) {
        insertUploads(uploads)
        updateUploads(uploads)
    }

}
