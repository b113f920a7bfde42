package app.album.data

import android.content.SharedPreferences
import app.cache.di.TransactionRunner
import app.data.store.MediaItemMapper
import app.data.store.MediaItemRepository
import app.gallery.model.MediaItem
import app.gallery.model.MediaItem2
import app.network.api.AlbumEndpoints
import app.settings.data.AccessSettingsEntity
import app.settings.data.ShareRepository
import app.di.providers.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import ru.telvolin.api.entities.Page
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Альбомы: загрузка с сервера в БД и чтение из БД.
 */
class AlbumRepository(
    val albumEndpoints: AlbumEndpoints,
    val dao: AlbumDao,
    private val mediaItemRepository: MediaItemRepository,
    val mapper: AlbumMapper,
    private val mediaItemMapper: MediaItemMapper,
    private val preferences: SharedPreferences,
    val transactionRunner: TransactionRunner,
    val accessSettings: ShareRepository
) {

    /** Запись загруженных страниц альбомов в БД по очереди */
    val executor: Executor = Executors.newSingleThreadExecutor()

    /** Страница альбомов с сервера */
    fun loadAlbums(from: Int, to: Int, albumKind: String): Single<Page<Album>> =
        albumEndpoints.getAlbums(from, to, albumKind).map { page ->
            page.items.forEach { album ->
                album.linkAccess?.let {
                    // Link access is saved for each album while the page is mapped; "album" marks
                    // the kind of object.
                    accessSettings.save(AccessSettingsEntity(album.id, it.link, it.expiredAt, "album"))
                }
            }
            // Page counters and periods pass through unchanged; only the items are mapped.
            Page(page.from, page.to, page.totalCount, page.modifiedCount, page.items.map(mapper::transform),
                page.modifyPeriod, page.modifiedFrom)
        }

    fun addContent(albums: List<Album>) {
        dao.saveAll(albums)
    }

    /** Общее число альбомов на сервере */
    fun setCount(count: Int) {
        preferences.edit().putInt(ALBUMS_COUNT_KEY, count).apply()
    }

    /**
     * Returns 0 until setCount has been called.
     */
    fun getTotal(): Int = preferences.getInt(ALBUMS_COUNT_KEY, 0)

    /**
     * Загрузка части контента альбома с сервера в БД
     * @param clear удалить прежний контент альбома
     */
    fun loadContent(album: Album, from: Int, to: Int, clear: Boolean): Completable =
        albumEndpoints.getAlbumContents(album.id, from, to, null)
            .doOnSuccess { page ->
                val items = page.items.map(mediaItemMapper::transform)
                // One timestamp for the whole page, so all of its items get the same added time.
                val added = DateTime.now()
                // Clearing, upserting and linking run in one transaction, so readers never see the
                // album emptied but not yet refilled.
                transactionRunner.runInTransaction {
                    if (clear) {
                        dao.deleteAlbum(album.id)
                    }
                    // Media rows are written before the album links that refer to them.
                    mediaItemRepository.upsertItems(items)
                    dao.saveContents(items.map { AlbumContent(album.id, it.itemId, added) })
                }
            }
            .ignoreElement()

    /** Контент альбома из БД */
    fun trackContent(albumId: String, from: Int, to: Int): Observable<List<MediaItem2>> =
        dao.getMediaPageFrom(albumId, from, to - from)

    /** Альбом скриншотов с сервера, сохранённый в БД; пусто, если его нет */
    fun loadScreen(): Maybe<Album> =
        loadAlbums(0, 1, "Screenshot").flatMapMaybe { page ->
            val album = page.items.firstOrNull()
            // If the server has no screenshot album, the result is empty, not an error.
            if (album == null) {
                Maybe.empty()
            } else {
                // Saved before it is emitted, so database readers already see it.
                dao.save(album)
                Maybe.just(album)
            }
        }

    /** Альбом скриншотов из БД, заново при каждом изменении; при [load] сначала загружается с сервера */
    fun screenshotAlbum(load: Boolean): Observable<Optional<Album>> {
        val stored = dao.getAlbumsSnapshot().map { Optional(it.firstOrNull()) }
        // Load failures are swallowed. The database stream starts only after the load finishes or
        // fails.
        return if (load) loadScreen().ignoreElement().onErrorComplete().andThen(stored) else stored
    }

    /** Число медиа альбома в БД */
    fun countItems(albumId: String): Int = dao.countOf(albumId)

    /** Контент альбома из БД с загружаемыми в альбом медиа, с типом из [types] (все, если [types] пуст) */
    fun trackContent(albumId: String, from: Int, to: Int, types: List<String>): Observable<List<MediaItem2>> =
        (if (types.isEmpty()) dao.getItemsPageOf(albumId, from, to - from) else dao.getItemsPage(albumId, from, to - from, types))
            .map { items -> items.map(OrderedAlbumMedia::media) }

    /** Число медиа альбома в БД с типом из [types] (всех, если [types] пуст) */
    fun countContent(albumId: String, types: List<String>): Int =
        if (types.isEmpty()) countItems(albumId) else dao.countItemsIn(albumId, types)

    /** Альбом из БД, заново при каждом изменении; пусто, если альбома нет */
    fun observeAlbum(albumId: String): Observable<Optional<Album>> =
        dao.getAlbumsFor(albumId).map { Optional(it.firstOrNull()) }

    /** Самое новое медиа альбома из БД, кроме [excludedIds] */
    fun getContentItem(albumId: String, excludedIds: List<String>): MediaItem2? = dao.getContentItem(albumId, excludedIds)

    fun saveAll(albums: List<Album>) {
        dao.saveAll(albums)
    }

    /** Переименование альбома на сервере, затем в БД */
    fun renameAlbum(album: Album, name: String): Completable =
        albumEndpoints.renameAlbum(album.id, name).doOnComplete {
            // The album object that was passed in is changed, and only after the server confirms.
            album.name = name
            dao.save(album)
        }

    /** Добавление медиа [content] в альбом на сервере, затем в БД */
    fun addContent(album: Album, content: Collection<MediaItem>): Completable {
        val ids = content.map { it.itemId }
        return albumEndpoints.addAlbumItems(album.id, ids).ignoreElement().doOnComplete {
            transactionRunner.runInTransaction {
                val added = DateTime.now()
                // Counted before the new links are saved, so only ids not already in the album
                // raise the count: adding 5 ids, 2 of them already linked, adds 3.
                album.offsetContentCount(ids.size - dao.countContent(album.id, ids))
                album.modified = added
                // The album preview becomes the preview of the first added item.
                content.firstOrNull()?.let { album.preview = it.preview }
                dao.saveContents(ids.map { AlbumContent(album.id, it, added) })
                dao.save(album)
            }
        }
    }

    /** Удаление медиа [ids] из альбома на сервере, затем из БД */
    fun deleteContent(albumId: String, ids: List<String>): Completable =
        albumEndpoints.deleteAlbumItems(albumId, ids).doOnComplete {
            // Local links are removed only after the server succeeds.
            dao.deleteContent(albumId, ids)
        }

    private companion object {
        const val ALBUMS_COUNT_KEY = "albumsTotalCount"
    }
}
