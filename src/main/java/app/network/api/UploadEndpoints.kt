/*
 * Exposes the chunk-upload steps of UploadApi with apiVersionPath and uploadPath taken from
 * BaseEndPoints, so callers pass only the upload id and chunk data. Downloads go straight to
 * UploadApi with the caller's full URL.
 */
package app.network.api

import api.BaseEndPoints
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Path
import ru.telvolin.api.entities.response.GetUploadResponse

class UploadEndpoints(val baseEndPoints: BaseEndPoints, val uploadApi: UploadApi) {

    fun completeUpload(@Path("uploadId") uploadId: String): Completable {
        return uploadApi.completeChunkUpload(
            baseEndPoints.apiVersionPath,
            baseEndPoints.uploadPath,
            uploadId
        )
    }

    /**
     * This returns a Single like every other call here, so nothing runs until it is subscribed.
     */
    fun downloadFileSync(url: String): Single<ResponseBody> = uploadApi.downloadFile(url)

    /** Часть [partNumber] загрузки [uploadId] с её MD5 [hash] */
    fun uploadChunk(uploadId: String, partNumber: Int, hash: String, body: RequestBody): Completable =
        uploadApi.uploadChunk(baseEndPoints.apiVersionPath, baseEndPoints.uploadPath, uploadId, partNumber, hash, body)

    /** Состояние загрузки [uploadId] на сервере: статус и полученные части */
    fun getUpload(uploadId: String): Single<GetUploadResponse> =
        uploadApi.getUpload(baseEndPoints.apiVersionPath, baseEndPoints.uploadPath, uploadId)
}
