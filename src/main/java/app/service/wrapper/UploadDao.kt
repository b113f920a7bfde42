/*
 * Declares the storage operations on upload queue records, which UploadRepository wraps: queries
 * that keep emitting queue lists and summaries, plus blocking reads, inserts, deletes and status
 * or progress updates keyed by item id.
 */
package app.service.wrapper

import app.upload.UploadInfo
import app.upload.UploadOperation
import io.reactivex.Observable

interface UploadDao {

    /**
     * Despite the names, the list holds statuses, not ids; UploadRepository passes the statuses to
     * show and a row limit.
     */
    fun getUploadsByIds(statuses: List<String>, limit: Int): Observable<List<UploadOperation>>

    fun observeUploads(ids: List<String>): Observable<List<UploadOperation>>

    /**
     * May be null; UploadRepository.enqueue treats null as 0 and numbers new operations from the
     * next value up.
     */
    fun getLastUploadId(): Long?

    fun getSummary(): Observable<UploadInfo>

    fun getAllUploadIds(): List<String>

    fun insertUploads(uploads: List<UploadOperation>)

    fun updateUploaded(itemId: String, uploaded: Long)

    fun updateStatus(itemId: String, status: String)

    fun deleteUploads(statuses: List<String>)

    fun clearUploads()

    fun countUploads(ids: List<String>): Int

    fun deleteByItemId(itemId: String)

    /**
     * Every record in any of oldStatuses moves to status in one call, as UploadRepository.restart
     * does with fail and pause.
     */
    fun updateStatuses(status: String, vararg oldStatuses: String)

    fun upsertUploads(uploads: List<UploadOperation>)

    fun replaceUploads(uploads: List<UploadOperation>)

    fun updateUploadId(itemId: String, contentType: String, folderId: String)

    fun markUploadSuccess(itemId: String, contentType: String, folderId: String, uploadId: String)

    fun updateCancelIcon(itemId: String, uploadId: String, status: String, cancelIcon: Int)

    fun updateUploadDetails(itemId: String, uploadId: String, status: String)

    fun updateProgress(itemId: String, uploadId: String, uploaded: Long, status: String)

    fun updateFileData(itemId: String, name: String, contentType: String, uploadId: String)

    fun updateFileInfo(itemId: String, name: String, contentType: String, folderId: String)

}
