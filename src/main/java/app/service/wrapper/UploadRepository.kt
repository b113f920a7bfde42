package app.service.wrapper

import app.storage.response.ContentRequest
import app.upload.UploadInfo
import app.upload.UploadOperation
import io.reactivex.Observable

class UploadRepository(private val uploadDao: UploadDao) {


    fun updateStatuses(newStatus: String, vararg oldStatuses: String) {
        // The spread operator passes the old statuses on as separate varargs.
        uploadDao.updateStatuses(newStatus, *oldStatuses)
    }

    /** Очередь загрузки в статусах [statuses]: сначала ждущие, контакты, документы, по порядку постановки */
    fun observeUpdates(statuses: List<String>, limit: Int): Observable<List<UploadOperation>> =
        uploadDao.getUploadsByIds(statuses, limit)

    /** Сводка по очереди */
    fun observeInfo(): Observable<UploadInfo> = uploadDao.getSummary()

    /** Операция пошла в работу (status = process) */
    fun onOperationStarted(operation: UploadOperation) {
        uploadDao.updateUploadId(operation.itemId, operation.contentType, operation.folderId)
    }

    /** Операция загружена (status = success, загружено всё) */
    fun onOperationUploaded(operation: UploadOperation, request: ContentRequest) {
        uploadDao.markUploadSuccess(operation.itemId, operation.contentType, operation.folderId, request.id)
    }

    /** Прерванные и неудавшиеся операции снова в очередь */
    fun restart() {
        uploadDao.clearUploads()
        // Operations in "fail" or "pause" go back to "enqueue".
        uploadDao.updateStatuses("enqueue", "fail", "pause")
    }

    /** Новые операции в конец очереди; уже стоящие в очереди остаются как есть */
    fun enqueue(operations: List<UploadOperation>) {
        // If the last id is 7, three new operations get inc 8, 9 and 10.
        val lastOrder = (uploadDao.getLastUploadId() ?: 0L) + 1L
        operations.forEachIndexed { index, operation -> operation.inc = index + lastOrder }
        uploadDao.replaceUploads(operations)
    }

    /** Убирает операцию копии контактов [itemId] */
    fun removeById(itemId: String) {
        uploadDao.deleteByItemId(itemId)
    }

    /** Идентификаторы загрузок по частям, начатых на сервере */
    fun getUploadIds(): List<String> = uploadDao.getAllUploadIds()

    fun removeByStatuses(statuses: List<String>) {
        uploadDao.deleteUploads(statuses)
    }

    /** Файл операции загружен, на сервере он под [id] */
    fun markSuccess(operation: UploadOperation, id: String) {
        // The server id is wrapped in a ContentRequest so this takes the same path as
        // onOperationUploaded.
        onOperationUploaded(operation, ContentRequest(id))
    }
}
