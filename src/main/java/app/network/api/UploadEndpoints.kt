package app.network.api

import api.BaseEndPoints
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Path

class UploadEndpoints(private val baseEndPoints: BaseEndPoints, private val uploadApi: UploadApi) {

    fun completeUpload(@Path("uploadId") uploadId: String): Completable {
        return uploadApi.completeChunkUpload(
            baseEndPoints.apiVersionPath,
            baseEndPoints.uploadPath,
            uploadId
        )
    }

    fun downloadFileSync(url: String): Single<ResponseBody> = uploadApi.downloadFile(url)
}
