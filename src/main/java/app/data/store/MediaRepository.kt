package app.data.store

import android.content.Context
import android.database.Cursor
import android.os.StatFs
import android.provider.MediaStore
import api.BaseEndPoints
import app.files.data.FileDataSource
import app.gallery.model.LocalMediaItem
import app.gallery.model.MediaItem2
import app.network.api.RequestBuilder
import app.settings.data.ShareRepository
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.MediaItemEntity
import ru.telvolin.twomem.features.offline.NotEnoughSpaceException
import java.io.File
import java.io.FileOutputStream

/**
 * Медиатека: медиа облака в БД, их загрузка с сервера и медиа на устройстве.
 */
class MediaRepository(
    val context: Context,
    private val requestBuilder: RequestBuilder,
    val mediaItemRepository: MediaItemRepository,
    private val fileDao: FileDataSource,
    private val localMediaDao: MediaDataSource,
    private val mapper: MediaItemMapper,
    val syncCounters: MediaCountProvider,
    private val dataSourceFactory: AuthDataSourceFactory,
    private val endPoints: BaseEndPoints,
    val accessSettings: ShareRepository
) {

    /** Число медиа облака в БД */
    val totalSize: Single<Int>
        get() = Single.fromCallable { mediaItemRepository.getTotalCount() }

    fun getDataSource(): MediaDataSource = localMediaDao

    /**
     * Содержимое медиа, загруженное в [folder] или в кэш приложения; копия для офлайн-доступа в [folder], для которой
     * на устройстве не хватает места, не начинается ([NotEnoughSpaceException])
     */
    fun cache(item: MediaItem2, folder: File?): Single<File> = Single.fromCallable {
        // Runs on the io scheduler. Without a folder the file goes to the cache named by item id,
        // overwriting an earlier download of the same item.
        val target = folder ?: File(context.cacheDir, item.itemId)
        // Only a folder target is checked, against free bytes under the target's parent; e.g. a
        // 500 MB item with 400 MB free throws before any download starts.
        if (folder != null && item.size > StatFs(target.absoluteFile.parent).availableBytes) throw NotEnoughSpaceException()
        val dataSource = dataSourceFactory.createDataSource()
        // close runs in finally, so the source is released even when open or a read throws; a
        // partially written file then stays at target.
        try {
            dataSource.open(DataSpec(item.download))
            FileOutputStream(target).use { out ->
                val buffer = ByteArray(128 * 1024)
                // Reads in 128 KiB chunks until end of input; a read may return fewer bytes than
                // the buffer, so only that many are written.
                var read = dataSource.read(buffer, 0, buffer.size)
                while (read != C.RESULT_END_OF_INPUT) {
                    out.write(buffer, 0, read)
                    read = dataSource.read(buffer, 0, buffer.size)
                }
            }
        } finally {
            dataSource.close()
        }
        target
    }.subscribeOn(Schedulers.io())

    fun getItemsByIds(ids: List<String>): List<MediaItem2> = mediaItemRepository.getItemsByIdsNow(ids)

    fun upsertItems(items: List<MediaItem2>) = mediaItemRepository.upsertItems(items)

    fun deleteItems(ids: List<String>) = mediaItemRepository.deleteByIds(ids)

    /** Страница медиа облака, изменённых в периоде [period] относительно [lastModified] */
    fun loadPeriod(from: Int, to: Int, lastModified: Long?, period: String, kinds: String): Single<Page<MediaItemEntity>> =
        requestBuilder.loadPeriod(from, to, lastModified, period, kinds)

    /** Фото и видео на устройстве, новые первыми */
    fun queryCursor(): Cursor? = context.contentResolver.query(
        MediaStore.Files.getContentUri("external"),
        null,
        "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)",
        arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        ),
        "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
    )

    /**
     * Same query as queryCursor: device images and videos, newest first.
     */
    fun localGalleryContent(): Cursor? = queryCursor()

    /** Удаляет с устройства медиа по условию [where] (например, найденные дубликаты) */
    fun delete(where: String): Int = context.contentResolver.delete(
        MediaStore.Files.getContentUri("external"), where, null
    )

    /** Медиа устройства по условию [where] в порядке [orderBy] */
    fun buildSelection(orderBy: String, where: String): Cursor? = context.contentResolver.query(
        MediaStore.Files.getContentUri("external"), null, where, null, orderBy
    )

    /** Медиа курсора [cursor]; курсор закрывается */
    fun getItems(cursor: Cursor?): List<MediaItem2> = cursor?.use {
        // A null cursor gives an empty list; the list is sized to the row count up front.
        val items = ArrayList<MediaItem2>(it.count)
        // The cursor starts before the first row, so moveToNext visits every row once.
        while (it.moveToNext()) {
            items.add(mapper.itemFromCursor(it))
        }
        items
    } ?: emptyList()

    /** Файлы курсора; хэш содержимого считается при [includeQueryParams] */
    fun mapCursor(cursor: Cursor, includeQueryParams: Boolean): List<LocalMediaItem> = cursor.use {
        // Unlike getItems, the cursor must not be null; use closes it even if mapping a row
        // throws.
        val items = ArrayList<LocalMediaItem>(it.count)
        while (it.moveToNext()) {
            items.add(mapper.fileFromCursor(it, includeQueryParams))
        }
        items
    }

    /** Число медиа облака в БД, заново при каждом изменении */
    fun observeCount(): Observable<Int> = mediaItemRepository.observeCount()

    /** Видео облака из БД, по [limit] с [offset] */
    fun trackActiveVideos(offset: Int, limit: Int): Observable<List<MediaItem2>> =
        mediaItemRepository.observeTrashPage(offset, limit)

    /** Число медиа облака с типом из [types] */
    fun countByTypes(types: Array<String>): Int = mediaItemRepository.countByStatus(*types)

    /** Число видео облака, заново при каждом изменении */
    fun videoCount(): Observable<Int> = mediaItemRepository.observeCountByStatus("video", "local_video")

    /** Медиа, сохранённые для офлайн-доступа, по [limit] с [offset] */
    fun trackOffline(offset: Int, limit: Int): Observable<List<MediaItem2>> =
        mediaItemRepository.observeItemsPage(offset, limit)

    /** Число медиа, сохранённых для офлайн-доступа */
    fun offlineCount(): Int = mediaItemRepository.getCount()

    /** Избранные медиа с типом из [types] (все, если [types] пуст), по [limit] с [offset] */
    fun getFavorites(offset: Int, limit: Int, types: List<String>): Observable<List<MediaItem2>> =
        if (types.isEmpty()) mediaItemRepository.observePage(offset, limit)
        else mediaItemRepository.observeItemsInStatus(offset, limit, types)

    /** Число избранных медиа с типом из [types] (всех, если [types] пуст) */
    fun favoritesCount(types: List<String>): Int =
        if (types.isEmpty()) mediaItemRepository.getTrashCount() else mediaItemRepository.countIdsIn(types)

    /** Число медиа, сохранённых для офлайн-доступа, заново при каждом изменении */
    fun observeOfflineCount(): Observable<Int> = mediaItemRepository.observeTrashCount()
}
