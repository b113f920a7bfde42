package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

class GetUploadResponse(
    @Json(name = "status") val status: String,
    @Json(name = "chunks") val chunks: List<Chunk>
) {
    /**
     * Only the length of each chunk is read.
     */
    class Chunk(
        @Json(name = "length") val length: Long
    )
}
