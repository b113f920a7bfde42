/*
 * Converts media descriptions into gallery models. Server entities go through transform, and
 * device MediaStore rows go through itemFromCursor or fileFromCursor. Server items get a thumbnail
 * URI scaled to one gallery cell, whose width is computed once at construction from the display
 * width and span count. Cursor rows get content URIs under the external files collection, and the
 * file length is used when MediaStore reports a size of zero. fileFromCursor also computes a
 * lowercase content hash, but only on request.
 */
package app.data.store

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.MediaItemEntity
import ru.telvolin.twomem.R
import app.paging.mapper.ItemTransformer
import app.di.providers.FileHasher
import app.di.providers.ResourcesProvider
import app.gallery.model.LocalMediaItem
import app.gallery.model.MediaItem2
import timber.log.Timber

class MediaItemMapper(
    resourcesProvider: ResourcesProvider
) : ItemTransformer<MediaItemEntity, MediaItem2> {

  // Pixel width of a single gallery cell.
  private val spanCount: Int =
      resourcesProvider.displayWidth() / resourcesProvider.getInteger(R.integer.gallery_span_count)

  override fun transform(from: MediaItemEntity): MediaItem2 {
    // Throws if width or height is null. A null hash throws in the same way further down.
    val w = from.width!!
    val h = from.height!!
    // A zero or negative dimension is replaced by spanCount + 1, so an unknown size never counts
    // as small.
    val minW = if (w > 0) w else spanCount + 1
    val minH = if (h > 0) h else spanCount + 1
    // Example with a cell of 360 px: a 300x2000 image has a smaller side of 300, which is at most
    // 360, so the full download itself serves as the thumbnail. Videos always use the preview.
    val isSmall = minOf(minW, minH) <= spanCount
    val thumb = if (isSmall && from.type == "image") from.download else {
      // The shorter side is constrained. A 4000x3000 item gets height=360 and a 3000x4000 item
      // gets width=360, so the short side fills the cell.
      val dimension = if (w > h) "height" else "width"
      from.preview.buildUpon().appendQueryParameter(dimension, spanCount.toString()).build()
    }

    return MediaItem2(from.id,
        from.name ?: "", from.download, thumb, w, h, from.length,
        from.bitrate, from.size, from.created, from.modified, from.status, from.type,
        from.favoriteSince, from.hash!!.toLowerCase(Locale.US),
        from.properties?.get("originalHashFromAndroid"),
        from.properties?.get("idWithDeviceFromAndroid"), from.play,
        from.linkAccess?.link, from.linkAccess?.expiredAt)
  }

  /**
   * Columns are looked up by name, so the cursor must contain all ten of these columns.
   */
  fun itemFromCursor(cursor: Cursor): MediaItem2 {
    val indexOfItemId = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
    val indexOfDisplayName = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
    val indexOfPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
    val indexOfWidth = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
    val indexOfHeight = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
    val indexOfSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
    val indexOfAdded = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
    val indexOfModified = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
    val indexOfType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
    val indexOfDuration = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)

    // DATA holds the file path, and the name of the file's parent folder becomes the device album
    // name.
    val file = File(cursor.getString(indexOfPath))
    val mediaRoot = file.parentFile?.name
    // This content URI is used as both the download and the thumbnail URI.
    val uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),
      cursor.getLong(indexOfItemId))
    val fileUrl = Uri.fromFile(file)
    val actualSize = cursor.getLong(indexOfSize).let { size ->
      if (size == 0L && file.exists()) file.length() else size
    }
    // MEDIA_TYPE is compared as text with the video constant. Any other value, including audio or
    // none, maps to local_image.
    val type = if (cursor.getString(indexOfType) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
      "local_video" else "local_image"
    // A positive duration in milliseconds is stored as a DateTime from the epoch. Zero or a
    // negative value gives null.
    val duration = cursor.getLong(indexOfDuration).let { d -> if (d > 0) DateTime(d) else null }

    // DATE_ADDED and DATE_MODIFIED are in seconds, so they are multiplied by 1000 to get the
    // milliseconds DateTime expects.
    return MediaItem2(cursor.getString(indexOfItemId),
        cursor.getString(indexOfDisplayName) ?: "",
        uri, uri, cursor.getInt(indexOfWidth), cursor.getInt(indexOfHeight),
        duration, null, actualSize, DateTime(cursor.getLong(indexOfAdded) * 1000L),
        DateTime(cursor.getLong(indexOfModified) * 1000L), "Active", type,
        link = null, expiredAt = null).apply {
      localUri = fileUrl
      deviceAlbumName = mediaRoot
    }
  }

  fun fileFromCursor(cursor: Cursor, computeHash: Boolean): LocalMediaItem {
    val indexOfItemId = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
    val indexOfPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
    val indexOfSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)

    val file = File(cursor.getString(indexOfPath))
    val uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),
      cursor.getLong(indexOfItemId))
    val actualSize = cursor.getLong(indexOfSize).let { size ->
      if (size == 0L && file.exists()) file.length() else size
    }
    // Returns early with an empty hash when hashing is not requested or the path is empty. A
    // missing file is logged and also gives an empty hash. Exceptions other than
    // FileNotFoundException propagate to the caller.
    val hash = cursor.getString(indexOfItemId).let { id ->
      if (!computeHash) return LocalMediaItem(id, "", uri, actualSize)
      val path = Uri.fromFile(file).path
      if (path.isNullOrEmpty()) return LocalMediaItem(id, "", uri, actualSize)

      try {
        FileHasher.hash(File(path)).toLowerCase()
      } catch (e: FileNotFoundException) {
        Timber.e(e)
        ""
      }
    }

    return LocalMediaItem(cursor.getString(indexOfItemId), hash, uri, actualSize)
  }
}
