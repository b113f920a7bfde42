// Stand-in for the device's media store (MediaStore, authority "media"), which Robolectric does not have: keeps the
// photos and videos put on the device in a files table of an in-memory SQLite database, as the media provider keeps
// them, and answers the app's queries, opens and deletes (the duplicate finder, the add-media picker, auto-upload).
package ru.telvolin.twomem.device

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

/**
 * Медиа устройства: строки столбцов MediaStore.Files (файл в папке — его альбом на устройстве; размеры кадра не
 * известны, 0). Коллекции external/file (все), external/images/media (фото), external/video/media (видео), с id
 * в конце — одна строка.
 * Выборка, её аргументы и порядок передаются SQLite, как их передаёт провайдер; удаление убирает строки и их файлы.
 * Каждое изменение сообщается наблюдателям коллекций (ContentResolver.notifyChange).
 */
class DeviceMediaProvider : ContentProvider() {

    private val files: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _data TEXT, _size INTEGER, " +
            "media_type INTEGER, mime_type TEXT, width INTEGER, height INTEGER, duration INTEGER, date_added INTEGER, " +
            "date_modified INTEGER)")
    }

    override fun onCreate(): Boolean = true

    /** Кладёт на устройство файл [name] с [content] в папку [folder], добавленный в [addedSeconds]; его id */
    fun add(folder: String, name: String, video: Boolean, content: ByteArray, addedSeconds: Long): Long {
        val file = File(context!!.cacheDir, "device/$folder/$name").apply { parentFile!!.mkdirs(); writeBytes(content) }
        val id = files.insert("files", null, ContentValues().apply {
            put("_display_name", name); put("_data", file.path); put("_size", content.size)
            put("media_type", if (video) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            // The type and a 5000 ms duration come from the video flag, not from the content,
            // unlike the media provider.
            put("mime_type", if (video) "video/mp4" else "image/jpeg"); put("duration", if (video) 5000 else 0)
            put("date_added", addedSeconds); put("date_modified", addedSeconds)
        })
        notifyChanged()
        return id
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor =
        files.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder)
            .apply { setNotificationUri(context!!.contentResolver, uri) }

    /**
     * The mode is ignored and the file always opens read-only, unlike the media provider, which
     * honours write modes.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(column(uri, "_data") ?: throw FileNotFoundException(uri.toString())),
            ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String? = column(uri, "mime_type")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        query(uri, arrayOf("_data"), selection, selectionArgs, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return files.delete("files", where(uri, selection), selectionArgs).also { if (it > 0) notifyChanged() }
    }

    /**
     * This throws, unlike the media provider, which adds the row and returns its uri.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedOperationException("Insert into $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("Update of $uri")

    /** Условие коллекции [uri] (тип медиа, id) и выборки [selection] */
    private fun where(uri: Uri, selection: String?): String {
        val segments = uri.pathSegments
        if (uri.authority != MediaStore.AUTHORITY || segments.firstOrNull() != "external") throw IllegalArgumentException("Unknown $uri")
        val type = when (segments.getOrNull(1)) {
            "file" -> null
            "images" -> "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
            "video" -> "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            else -> throw UnsupportedOperationException("Query of $uri")
        }
        return listOfNotNull(type, segments.last().toLongOrNull()?.let { "_id=$it" }, selection?.takeIf { it.isNotBlank() }?.let { "($it)" })
            .joinToString(" AND ")
    }

    private fun column(uri: Uri, column: String): String? =
        query(uri, arrayOf(column), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    private fun notifyChanged() {
        listOf(MediaStore.Files.getContentUri("external"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI).forEach { context!!.contentResolver.notifyChange(it, null) }
    }
}
