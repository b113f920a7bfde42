package app.upload

import android.content.ContentResolver
import android.net.Uri
import app.di.providers.ResourcesProvider
import app.network.api.UploadEndpoints
import app.service.wrapper.UploadDao
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Okio
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Загрузка одного файла очереди: поток файла, запросы загрузки (одним multipart-запросом или по частям,
 * см. [UploadCallable]) и запись хода загрузки в операцию очереди.
 */
class UploadRepository(
    val contentResolver: ContentResolver,
    val dataApi: UploadEndpoints,
    uploadDao: UploadDao,
    private val resources: ResourcesProvider
) {

    /** Операции очереди в БД */
    val serviceRepository = OperationStore(uploadDao)

    /** Путь файла на устройстве, если uri указывает на файл */
    val fileSourceProvider = FileSourceProvider()

    /**
     * itemId holds a URI. A null stream becomes FileNotFoundException.
     */
    fun openStream(item: UploadOperation): InputStream =
        contentResolver.openInputStream(Uri.parse(item.itemId)) ?: throw FileNotFoundException(item.itemId)

    /** Свойства файла для сервера: по ним он узнаёт уже загруженный с этого устройства файл */
    fun uploadChunkIdFor(item: UploadOperation, fileId: String?): Map<String, String> =
        mapOf("idWithDeviceFromAndroid" to "${resources.getDeviceId()}_${Uri.parse(item.itemId).lastPathSegment}")

    /** Части файла с уже загруженной длины до конца, затем завершение загрузки [uploadId] */
    fun uploadChunks(operation: UploadOperation, uploadId: String, settings: MediaType?): Maybe<String> =
        Maybe.defer {
            // Inside defer, so each subscription opens and skips a fresh stream.
            val stream = openStream(operation)
            // Resumes at the start of the chunk that holds uploadedSize, so a partly sent chunk is
            // sent again. Example: uploadedSize 10485760 gives first 2 and offset 8388608.
            val first = (operation.uploadedSize / CHUNK_SIZE).toInt()
            val offset = first * CHUNK_SIZE
            // The stream must stand at offset before the first part reads from it.
            skipFully(stream, offset)
            // Ceiling division. Example: size 10000000 with offset 8388608 leaves 1611392 bytes,
            // so count 1. When offset equals size, count is 0 and only completeUpload is sent.
            val count = ((operation.size - offset + CHUNK_SIZE - 1) / CHUNK_SIZE).toInt()
            val part = PartUploadMapper(this, stream, uploadId, settings, operation)
            // concatMap sends parts one at a time and in order.
            Observable.range(first, count)
                .concatMapCompletable { part.apply(it) as io.reactivex.Completable }
                .andThen(dataApi.completeUpload(uploadId))
                .andThen(Maybe.just(uploadId))
                .doFinally { stream.close() }
        }

    /** Пропуск ровно [bytes] байт потока или до его конца */
    private fun skipFully(stream: InputStream, bytes: Long) {
        var skipped = 0L
        while (skipped < bytes) {
            // skip may return 0 before the end. Reading one byte tells the end of the stream from
            // a stall.
            val n = stream.skip(bytes - skipped)
            if (n > 0) skipped += n else if (stream.read() == -1) break else skipped++
        }
    }

    /** Загрузка частей; при отказе сервера (4xx) загрузка продолжается с того, что сервер уже получил */
    fun retry(operation: UploadOperation, uploadId: String, settings: MediaType?): Maybe<String> =
        uploadChunks(operation, uploadId, settings).onErrorResumeNext(Function { error: Throwable ->
            @Suppress("UNCHECKED_CAST")
            UploadRetryMapper(this, uploadId, operation, settings).apply(error) as Maybe<String>
        })

    /** Файл операции целиком, тело multipart-запроса */
    inner class UploadRequestBody(private val item: UploadOperation, private val mediaType: MediaType?) : RequestBody() {

        override fun contentType(): MediaType? = mediaType

        // The length comes from the operation, not from the stream.
        override fun contentLength(): Long = item.size

        override fun writeTo(sink: BufferedSink) {
            // The stream is opened on every write, so a repeated write starts from byte 0. use
            // closes it.
            Okio.source(openStream(item)).use { sink.writeAll(it) }
        }
    }

    /** Одна часть файла */
    class ChunkRequestBody(private val buffer: Buffer, private val mediaType: MediaType?) : RequestBody() {

        override fun contentType(): MediaType? = mediaType

        override fun contentLength(): Long = buffer.size()

        override fun writeTo(sink: BufferedSink) {
            // snapshot leaves the buffer unread, so the body can be written again.
            sink.write(buffer.snapshot())
        }
    }

    /** Операции очереди в БД в тех изменениях, что делает загрузка */
    class OperationStore(private val dao: UploadDao) {

        val uploadDao: OperationStore get() = this

        fun updateSize(itemId: String, size: Long) = dao.updateUploaded(itemId, size)

        fun updateUploadId(itemId: String, contentType: String, uploadId: String, folderId: String) =
            dao.updateFileData(itemId, contentType, uploadId, folderId)

        /** Загруженная длина операции, как она записана в [UploadOperation.uploadedSize] */
        fun update(operations: List<UploadOperation>) = operations.forEach {
            dao.updateProgress(it.itemId, it.contentType, it.uploadedSize, it.folderId)
        }

        /** Ещё [bytes] загружено */
        fun addUploadedSize(operation: UploadOperation, bytes: Long) {
            // Changes the passed operation first, so the caller sees the new total too.
            operation.uploadedSize += bytes
            update(listOf(operation))
        }

        // в реализации DAO удаление сущностей стоит под именем insertUploads
        fun delete(operations: List<UploadOperation>) = dao.insertUploads(operations)
    }

    class FileSourceProvider {
        /**
         * Only file URIs give a path. Other schemes give null.
         */
        fun getPath(itemId: String): String? = Uri.parse(itemId).takeIf { it.scheme == "file" }?.path
    }

    companion object {
        /** Размер части: 4 МБ */
        const val CHUNK_SIZE = 4194304L
    }
}
