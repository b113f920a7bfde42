/*
 * Builds the network call that uploads one operation's content, choosing a single multipart
 * request or a chunked session by size. It opens the content stream through the repository and may
 * raise the recorded size from that stream. It returns a Maybe, or a chain ending in one, without
 * running the upload itself. The stream is closed in the finally block as soon as call returns.
 */
package app.upload

import android.net.Uri
import core.util.computeFileId
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.telvolin.api.entities.requests.StartChunkUploadRequest
import ru.telvolin.api.entities.requests.UploadFileRequest
import java.io.InputStream
import java.util.concurrent.Callable

internal class UploadCallable(private val uploader: UploadRepository, private val item: UploadOperation) : Callable<Any> {

    @Throws(Exception::class)
    override fun call(): Any? {
        val stream: InputStream = uploader.openStream(item)
        try {
            // available() counts the bytes readable without blocking and serves as a size estimate
            // here. The recorded size is only ever raised, never lowered, and the new value is
            // persisted.
            val inputStreamSize = stream.available().toLong()
            if (inputStreamSize > item.size) {
                item.size = inputStreamSize
                uploader.serviceRepository.uploadDao.updateSize(item.itemId, inputStreamSize)
            }
            val type = uploader.contentResolver.getType(Uri.parse(item.itemId))
            // An unknown content type leaves the media type null.
            val mediaType = if (type != null) MediaType.parse(type) else null
            // Small files go in one multipart request, larger ones through a chunked upload session
            if (item.size <= 524288) {
                val endpoints = uploader.dataApi
                val fileType = item.contentType
                val request = UploadFileRequest(
                        item.created,
                        item.getFolderIdOrNull(),
                        item.getAlbumIdOrNull(),
                        item.name,
                        item.size,
                        uploader.uploadChunkIdFor(item, null),
                        item.isScreenshot)
                val body: RequestBody = uploader.UploadRequestBody(item, mediaType)
                // The body goes in the form field "data", with the operation's name as the file
                // name.
                val bodyPart = MultipartBody.Part.createFormData("data", item.name, body)
                val progressHandler = Uploader.uploadType(item)
                return endpoints.uploadApi.uploadFile(endpoints.baseEndPoints.apiVersionPath, fileType, request, bodyPart, progressHandler)
                        .toMaybe()
            } else {
                val uploadId: Single<String>
                val uploadIdOrNull = item.uploadId
                // A stored upload id reuses the existing session instead of starting a new one.
                uploadId = if (uploadIdOrNull != null) {
                    Single.just(uploadIdOrNull)
                } else {
                    // The file id is the path from the source provider, or, when that path is
                    // null, a value computed from the open stream.
                    val fileId = uploader.fileSourceProvider.getPath(item.itemId) ?: computeFileId(stream)
                    val endpoints = uploader.dataApi
                    val fileType = item.contentType
                    val request = StartChunkUploadRequest(
                            item.created,
                            fileId,
                            item.name,
                            item.size,
                            item.getFolderIdOrNull(),
                            item.getAlbumIdOrNull(),
                            uploader.uploadChunkIdFor(item, fileId))
                    // On success, the response goes to StartChunkUploadConsumer together with the
                    // stream, and is then reduced to its id.
                    endpoints.uploadApi.startChunkUpload(
                            endpoints.baseEndPoints.apiVersionPath,
                            endpoints.baseEndPoints.uploadPath,
                            fileType,
                            request)
                            .doOnSuccess(StartChunkUploadConsumer(uploader, item, stream))
                            .map(ChunkUploadIdMapper.instance)
                }
                // Both sources of the id continue into the session mapper, and its result is
                // mapped by UploadIdMapper.
                return uploadId.flatMapMaybe(UploadSessionMapper(uploader, item, mediaType))
                        .map(UploadIdMapper)
            }
        } finally {
            stream.close()
        }
    }
}
