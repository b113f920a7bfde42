/*
 * Retrofit calls for moving file bytes: a download from an absolute URL, a single multipart upload
 * and a chunked upload protocol. A chunked upload is opened by startChunkUpload. After that,
 * uploadChunk, getUpload and cancelUpload address it as apiVersionPath + uploadPath + "/" +
 * uploadId, and completeChunkUpload inserts "complete/" before the id. The three calls that create
 * or send upload data carry an ErrorHandler annotation naming TariffErrorFactory; the download,
 * status, complete and cancel calls do not.
 */
package app.network.api

import app.errors.ErrorHandler
import app.storage.response.ContentRequest
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.telvolin.api.entities.requests.StartChunkUploadRequest
import ru.telvolin.api.entities.requests.UploadFileRequest
import ru.telvolin.api.entities.response.GetUploadResponse
import ru.telvolin.api.entities.response.StartChunkUploadResponse
import ru.telvolin.api.errors.TariffErrorFactory

interface UploadApi {

    @GET
    @Streaming
    fun downloadFile(
        @Url
        url: String
    ): Single<ResponseBody>

    /**
     * This builds a multipart form with an "info" part built from UploadFileRequest plus the file
     * part itself; e.g. fileType "photo" posts to apiVersionPath + "files/photo".
     */
    @ErrorHandler(TariffErrorFactory::class)
    @Multipart
    @POST("{apiVersionPath}files/{fileType}")
    fun uploadFile(
        @Path(value = "apiVersionPath", encoded = true)
        prefix: String,
        @Path(value = "fileType", encoded = true)
        type: String,
        @Part("info")
        data: UploadFileRequest,
        @Part
        file: MultipartBody.Part,
        @Header("X-UPLOAD-TYPE")
        uploadType: String,
    ): Single<ContentRequest>

    @ErrorHandler(TariffErrorFactory::class)
    @POST("{apiVersionPath}{uploadPath}/{fileType}")
    fun startChunkUpload(
        @Path(value = "apiVersionPath", encoded = true)
        prefix: String,
        @Path(value = "uploadPath", encoded = true)
        uploadPath: String,
        @Path(value = "fileType", encoded = true)
        type: String,
        @Body body: StartChunkUploadRequest
    ): Single<StartChunkUploadResponse>

    /**
     * partNumber is inserted as its decimal text, and hash travels as a query value next to the
     * raw chunk body.
     */
    @ErrorHandler(TariffErrorFactory::class)
    @PATCH("{apiVersionPath}{uploadPath}/{uploadId}/{partNumber}")
    fun uploadChunk(
        @Path(value = "apiVersionPath", encoded = true)
        prefix: String,
        @Path(value = "uploadPath", encoded = true)
        uploadPath: String,
        @Path(value = "uploadId", encoded = true)
        uploadId: String,
        @Path(value = "partNumber", encoded = true)
        partNumber: Int,
        @Query("hash")
        hash: String,
        @Body body: RequestBody
    ): Completable

    /**
     * The extra "complete" segment before the id means this call does not share the status URL.
     */
    @POST("{apiVersionPath}{uploadPath}/complete/{uploadId}")
    fun completeChunkUpload(
        @Path(value = "apiVersionPath", encoded = true)
        prefix: String,
        @Path(value = "uploadPath", encoded = true)
        uploadPath: String,
        @Path(value = "uploadId", encoded = true)
        uploadId: String
    ): Completable

    @GET("{apiVersionPath}{uploadPath}/{uploadId}")
    fun getUpload(
        @Path(value = "apiVersionPath", encoded = true)
        prefix: String,
        @Path(value = "uploadPath", encoded = true)
        uploadPath: String,
        @Path(value = "uploadId", encoded = true)
        uploadId: String
    ): Single<GetUploadResponse>

    /**
     * This is the same URL as getUpload, sent as DELETE.
     */
    @HTTP(method = "DELETE", path = "{apiVersionPath}{uploadPath}/{uploadId}", hasBody = true)
    fun cancelUpload(
        @Path(value = "apiVersionPath", encoded = true)
        prefix: String,
        @Path(value = "uploadPath", encoded = true)
        uploadPath: String,
        @Path(value = "uploadId", encoded = true)
        uploadId: String
    ): Completable
}
