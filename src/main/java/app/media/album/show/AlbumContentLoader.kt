package app.media.album.show

import app.album.data.Album
import app.album.data.AlbumQueryCallable
import app.album.data.AlbumRepository
import app.gallery.model.MediaItem
import app.paging.PagedLoader
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.telvolin.api.entities.Page

/**
 * Загрузчик контента альбома
 * @property albumRepository для загрузки контента
 */
class AlbumContentLoader(
    private val albumRepository: AlbumRepository
) : PagedLoader<MediaItem>(pageSize = 500) {

    /** Актуальное состояние Альбома */
    lateinit var album: Album

    /** Флаг отчистки содержимого альбома */
    private var invalidated = false

    /**
     * A fresh load counts as a reset, so the next page at position 0 refetches the album.
     */
    override fun loadInitial() {
        invalidated = true
        super.loadInitial()
    }

    /**
     * The next request from position 0 refetches the content before reading the local store.
     */
    override fun invalidate() {
        invalidated = true
        super.invalidate()
    }

    /**
     * Загрузчик контента
     * @param from начальная позиция
     * @param to конечная позиция
     * @return [Single] со страницей
     */
    override fun loadPage(from: Int, to: Int): Single<Page<MediaItem>> {
        // The id is read when the page is requested, while later steps read album again when they
        // run.
        val albumId = album.id
        return Single.fromCallable(AlbumQueryCallable(albumRepository, albumId))
            .flatMapObservable { albumModifiedCount -> chooseDataSource(from, to, albumModifiedCount) }
            .map { content ->
                val maxTo = Math.min(to, from + content.size)
                // The page total is the album's own count, not the number stored locally.
                Page(from, maxTo, album.contentCount, album.contentCount, content)
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Перед чтением из хранилища догружает контент альбома,
     * если он был сброшен или локально его не хватает на запрошенный диапазон
     */
    private fun chooseDataSource(from: Int, to: Int, contentCount: Int): Observable<out List<MediaItem>> {
        // The flag is cleared before loading, so one reset triggers only one refetch from position
        // 0.
        return if (invalidated && from == 0) {
            invalidated = false
            // doOnError only logs, so a failed load still ends the stream and tracking does not
            // start.
            albumRepository.loadContent(album, from, to, true)
                .doOnError(ErrorLogger)
                .andThen(albumRepository.trackContent(album.id, from, to))
        } else if (to >= contentCount && contentCount < album.contentCount) {
            albumRepository.loadContent(album, from, to, false)
                .doOnError(ErrorLogger)
                .andThen(albumRepository.trackContent(album.id, from, to))
        } else {
            albumRepository.trackContent(album.id, from, to)
        }
    }
}
