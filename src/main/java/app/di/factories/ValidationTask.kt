/*
 * Builds FileDto records for a folder from content uris and sorts them into valid, oversized and
 * overlong lists. The size and display name come from a content resolver query, and the content
 * type comes from the resolver's MIME type. Video duration is read with MediaMetadataRetriever.
 * All records are built before any of them is sorted.
 */
package app.di.factories

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import app.files.data.FileDto
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.Callable

class ValidationTask(private val validator: FilesUploadValidator, private val uris: List<Uri>, private val folderId: String) : Callable<FilesUploadValidator.ValidationResult> {
    override fun call(): FilesUploadValidator.ValidationResult {
        val valid = ArrayList<FileDto>()
        val overSize = ArrayList<FileDto>()
        val overLength = ArrayList<FileDto>()
        val files = uris.map {
            // A null or empty cursor gives size 0 and an empty name, so such a file passes the
            // size check.
            val (size, name) = validator.resolver.query(it, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    c.getLong(c.getColumnIndex(OpenableColumns.SIZE)) to c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                } else {
                    0L to ""
                }
            } ?: 0L to ""
            FileDto(it, folderId, name, when (val type = validator.resolver.getType(it)) {
                null -> ""
                else -> if (type.contains("vnd", ignoreCase = true)) "" else when {
                    type.startsWith("image") -> "image"
                    type.startsWith("video") -> "video"
                    type.startsWith("audio") -> "audio"
                    else -> ""
                }
            }, size)
        }
        files.forEach {
            when {
                // a video passes only when its duration, read as a UTC time, has no full hour and at most 30 minutes
                it.contentType == "video" && validator.resources.context.let { context ->
                    MediaMetadataRetriever().run {
                        setDataSource(context, it.download)
                        // A missing duration key gives null, which makes the whole check non-true
                        // and sends the video to overLength.
                        val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                        release()
                        duration
                    }
                }?.let { duration -> DateTime(duration, DateTimeZone.UTC) }?.let { dateTime -> dateTime.hourOfDay <= 0 && dateTime.minuteOfHour <= 30 } != true -> overLength.add(it)
                // Length is checked before size, so a long video that is also large goes only into
                // overLength. The size limit is 100 MiB, which is 104,857,600 bytes.
                it.size > 100 * (1 shl 20) -> overSize.add(it)
                else -> valid.add(it)
            }
        }
        return FilesUploadValidator.ValidationResult(valid, overSize, overLength)
    }
}
