/*
 * Uploads the file behind a content URI to the server in 5 MiB parts, resuming after any parts
 * already sent. `upload` either reuses the request's existing contentId or opens a new upload
 * session through `startUpload`. It then hands that step, together with the request and hash, to
 * `UploadContinuation`. `uploadFile` skips the bytes already uploaded and sends the remaining
 * parts in order through `ChunkUploader`. It then asks the server to complete the upload and
 * passes the result to `UploadCompletionHandler`. Collaborators receive `this` so they can use
 * `openStream`, `resolveMediaType` and the two request body classes.
 */
package ru.telvolin.twomem.features.upload.data

import ai.f_2
import albums.AlbumRepository
import android.content.ContentResolver
import android.net.Uri
import common.HashCalculator
import common.ResourcesProvider
import dataapi.DataApi
import files.FilesRepository
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.math.ceil
import kotlin.math.max
import md.m_2
import md.q_2
import md.s_2
import md.t_2
import media.LocalMediaDao
import media.MediaRepository
import nh.e0_2
import nh.y_2
import requests.StartUploadRequest
import ru.telvolin.api.entities.response.ContentResponse
import ru.telvolin.twomem.features.media.item.data.MediaHandler
import tariffs.TariffRepository
import transactions.TransactionRunner
import uploadcompletion.UploadCompletionHandler
import uploadflow.UploadContinuation
import uploadinit.InitResponseHandler
import uploads.UploadAnalytics
import uploads.UploadItem
import uploadstore.ChunkUploader
import uploadstore.UploadDao
import uploadstore.UploadResponseMapper
import v1.l_2
import xc.z_2

/**
 * Part size in bytes, 5 × 1024 × 1024 (5 MiB); resume offsets and the part count are both derived
 * from it.
 */
private const val CHUNK_SIZE = 5242880L

class FileUploadOperation(
    val analytics: UploadAnalytics,
    val albumRepository: AlbumRepository,
    val dataApi: DataApi,
    val resolver: ContentResolver,
    val localMediaDao: LocalMediaDao,
    val uploadDao: UploadDao,
    val mediaRepository: MediaRepository,
    val filesRepository: FilesRepository,
    val mediaHandler: MediaHandler,
    val resourcesProvider: ResourcesProvider,
    val tariffRepository: TariffRepository,
    val transactionRunner: TransactionRunner,
    val workManager: l_2
) {

    class ChunkUploadFailedException : IOException()

    /**
     * When contentId is non-null, no startUpload request is made and the existing id is used.
     * Otherwise the server response goes through InitResponseHandler and UploadResponseMapper.
     */
    fun upload(request: UploadItem, originalHash: String?): xc.n_2<ContentResponse> {
        val uploadCall: z_2<String> = request.contentId?.let { s_2(it) } ?: t_2(
            m_2(
                dataApi.startUpload(
                    request.mediaType,
                    request.deviceId,
                    StartUploadRequest(
                        request.source,
                        originalHash,
                        request.sourceFileId,
                        request.size,
                        request.createdAt(),
                        request.fileName(),
                        buildParams(request, originalHash)
                    )
                ),
                InitResponseHandler(request, this)
            ),
            UploadResponseMapper
        )

        val continuation = UploadContinuation(this, request, originalHash)
        return q_2(uploadCall, continuation)
    }

    fun resolveMediaType(request: UploadItem): y_2? =
        resolver.getType(Uri.parse(request.uri))?.let(y_2.a_2::b)

    /**
     * Turns a null stream from the resolver into FileNotFoundException, so callers always get a
     * stream; the caller is responsible for closing it.
     */
    fun openStream(request: UploadItem): InputStream =
        resolver.openInputStream(Uri.parse(request.uri))
            ?: throw FileNotFoundException("Unable to create stream")

    /**
     * The device parameter is the device id plus "_" plus the URI's last path segment, or "" when
     * the URI has none. Only videos get the hash parameter; without a supplied hash, the whole
     * file is read to compute one.
     */
    fun buildParams(request: UploadItem, originalHash: String?): Map<String, String> {
        val parameters = mutableMapOf<String, String>()
        Uri.parse(request.uri)
            .lastPathSegment
            ?.let { "${resourcesProvider.deviceId()}_$it" }
            .let { parameters["idWithDeviceFromAndroid"] = it ?: "" }

        if (request.mediaType == "video") {
            parameters["originalHashFromAndroid"] = originalHash ?: HashCalculator.calculate(openStream(request))
        }

        return parameters
    }

    @Throws(IOException::class)
    fun uploadFile(request: UploadItem, uploadId: String, originalHash: String?): xc.n_2<ContentResponse> {
        // Once uploadedSize has reached size, nothing is sent and only completion is requested.
        val body = if (request.size <= request.uploadedSize) {
            dataApi.completeUpload(uploadId, request.deviceId)
                .A()
        } else {
            val stream = openStream(request)
            // Resume from the chunk that follows the bytes already uploaded
            val startPart = (request.uploadedSize / CHUNK_SIZE).toInt() + 1
            // available() returns an Int and cannot report a length above Int.MAX_VALUE, so for
            // such files the skip is not capped by it.
            val byteSkipped = minOf(
                (startPart - 1) * CHUNK_SIZE,
                if (request.size > Int.MAX_VALUE) Long.MAX_VALUE else stream.available().toLong()
            )
            // Example: size 12,000,000 gives ceil(2.29) = 3 parts; a size of 0 still yields 1
            // part.
            val chunksCount =
                max(ceil(request.size.toDouble() / CHUNK_SIZE).toInt(), 1)

            var remaining = byteSkipped
            // skip() may return 0 before the end of the stream, so one byte is read to move
            // forward; -1 from read() means end of stream and stops the loop.
            while (remaining > 0) {
                val skipped = stream.skip(remaining)
                if (skipped > 0) remaining -= skipped
                else if (stream.read() == -1) break
                else remaining--
            }
            // Every part from startPart through chunksCount shares one stream, so the parts must
            // be read in sequence. Completion is requested after the parts.
            xc.g_2.fromIterable(startPart..chunksCount).concatMapCompletable(
                ChunkUploader(chunksCount, stream, request, this, uploadId)
            ).g(dataApi.completeUpload(uploadId, request.deviceId))
                .A()
        }
        return body.o(UploadCompletionHandler(this, request, originalHash, uploadId))
    }

    /**
     * Reports request.size as the length, then reads the whole file into memory and writes it to
     * the sink in one call, closing the stream afterwards.
     */
    inner class UriRequestBody(
        val request: UploadItem,
        val mediaType: y_2
    ) : e0_2() {
        override fun b(): y_2 = mediaType

        override fun a(): Long = request.size

        override fun d(sink: ai.g_2) {
            openStream(request).use { stream ->
                sink.n0(stream.readBytes())
            }
        }
    }

    class BufferRequestBody(
        val content: f_2,
        val mediaType: y_2
    ) : e0_2() {
        override fun b(): y_2 = mediaType

        override fun a(): Long = content.b

        override fun d(sink: ai.g_2) {
            content.g(sink.d(), 0L, content.b)
        }
    }

}
