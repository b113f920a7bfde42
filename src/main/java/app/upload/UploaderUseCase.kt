package app.upload

import android.content.ContentResolver
import android.net.Uri
import api.BaseEndPoints
import app.di.providers.ResourcesProvider
import app.network.api.UploadApi
import app.storage.response.ContentRequest
import io.reactivex.Maybe
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import ru.telvolin.api.entities.requests.UploadFileRequest
import java.io.FileNotFoundException

/**
 * Загрузка одного файла очереди на сервер одним multipart-запросом.
 */
class UploaderUseCase(
    private val contentResolver: ContentResolver,
    private val uploadApi: UploadApi,
    private val baseEndPoints: BaseEndPoints,
    private val resources: ResourcesProvider
) {

    fun upload(operation: UploadOperation): Maybe<ContentRequest> {
        val uri = Uri.parse(operation.itemId)
        val request = UploadFileRequest(
            operation.created,
            operation.getFolderIdOrNull(),
            operation.getAlbumIdOrNull(),
            operation.name,
            operation.size,
            mapOf("idWithDeviceFromAndroid" to "${resources.getDeviceId()}_${uri.lastPathSegment}"),
            operation.isScreenshot
        )
        val part = MultipartBody.Part.createFormData("data", operation.name, UriRequestBody(uri, operation.size))
        return uploadApi.uploadFile(
            baseEndPoints.apiVersionPath,
            operation.contentType,
            request,
            part,
            Uploader.uploadType(operation)
        ).toMaybe()
    }

    private inner class UriRequestBody(private val uri: Uri, private val size: Long) : RequestBody() {

        override fun contentType(): MediaType? = contentResolver.getType(uri)?.let { MediaType.parse(it) }

        override fun contentLength(): Long = size

        override fun writeTo(sink: BufferedSink) {
            val stream = contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            Okio.source(stream).use { sink.writeAll(it) }
        }
    }
}
