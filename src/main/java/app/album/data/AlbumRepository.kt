package app.album.data

import android.content.SharedPreferences
import app.cache.di.TransactionRunner
import app.data.store.MediaItemMapper
import app.data.store.MediaItemRepository
import app.gallery.model.MediaItem2
import app.network.api.AlbumEndpoints
import app.settings.data.AccessSettingsEntity
import app.settings.data.ShareRepository
import io.reactivex.Completable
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
    private val albumEndpoints: AlbumEndpoints,
    val dao: AlbumDao,
    private val mediaItemRepository: MediaItemRepository,
    val mapper: AlbumMapper,
    private val mediaItemMapper: MediaItemMapper,
    private val preferences: SharedPreferences,
    private val transactionRunner: TransactionRunner,
    val accessSettings: ShareRepository
) {

    /** Запись загруженных страниц альбомов в БД по очереди */
    val executor: Executor = Executors.newSingleThreadExecutor()

    /** Страница альбомов с сервера */
    fun loadAlbums(from: Int, to: Int, albumKind: String): Single<Page<Album>> =
        albumEndpoints.getAlbums(from, to, albumKind).map { page ->
            page.items.forEach { album ->
                album.linkAccess?.let {
                    accessSettings.save(AccessSettingsEntity(album.id, it.link, it.expiredAt, "album"))
                }
            }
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

    fun getTotal(): Int = preferences.getInt(ALBUMS_COUNT_KEY, 0)

    /**
     * Загрузка части контента альбома с сервера в БД
     * @param clear удалить прежний контент альбома
     */
    fun loadContent(album: Album, from: Int, to: Int, clear: Boolean): Completable =
        albumEndpoints.getAlbumContents(album.id, from, to, null)
            .doOnSuccess { page ->
                val items = page.items.map(mediaItemMapper::transform)
                val added = DateTime.now()
                transactionRunner.runInTransaction {
                    if (clear) {
                        dao.deleteAlbum(album.id)
                    }
                    mediaItemRepository.upsertItems(items)
                    dao.saveContents(items.map { AlbumContent(album.id, it.itemId, added) })
                }
            }
            .ignoreElement()

    /** Контент альбома из БД */
    fun trackContent(albumId: String, from: Int, to: Int): Observable<List<MediaItem2>> =
        dao.getMediaPageFrom(albumId, from, to - from)

    private companion object {
        const val ALBUMS_COUNT_KEY = "albumsTotalCount"
    }
}
