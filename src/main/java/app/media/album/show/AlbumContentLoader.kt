package app.media.album.show

import app.album.data.Album
import app.album.data.AlbumQueryCallable
import app.album.data.AlbumRepository
import app.gallery.model.MediaItem
import app.paging.NextPageLoader
import ru.telvolin.api.entities.Page

/**
 * Загрузчик контента альбома
 * @property albumRepository для загрузки контента
 */
class AlbumContentLoader(
    private val albumRepository: AlbumRepository
) : NextPageLoader<MediaItem>(pageSize = 500) {

    /** Актуальное состояние Альбома */
    lateinit var album: Album

    /** Флаг отчистки содержимого альбома */
    private var invalidated = false

    override fun loadInitial() {
        invalidated = true
        super.loadInitial()
    }

    override fun invalidate() {
        invalidated = true
        super.invalidate()
    }

    /**
     * Загрузчик контента
     * @param from начальная позиция
     * @param to конечная позиция
     * @return [t0.a.z] со страницей
     */
    override fun loadPage(from: Int, to: Int): t0.a.z<Page<MediaItem>> {
        val albumId = album.id
        return t0.a.z.b(AlbumQueryCallable(albumRepository, albumId))
            .d { albumModifiedCount -> chooseDataSource(from, to, albumModifiedCount) }
            .b { content ->
                val maxTo = Math.min(to, from + content.size)
                Page(from, maxTo, album.contentCount, album.contentCount, content)
            }
            .c()
            .b(t0.a.l0.a.c)
    }

    /**
     * Перед чтением из хранилища догружает контент альбома,
     * если он был сброшен или локально его не хватает на запрошенный диапазон
     */
    private fun chooseDataSource(from: Int, to: Int, contentCount: Int): t0.a.t<List<MediaItem>> {
        return if (invalidated && from == 0) {
            invalidated = false
            albumRepository.loadContent(album, from, to, true)
                .a(ErrorLogger)
                .a(albumRepository.trackContent(album.id, from, to))
        } else if (to >= contentCount && contentCount < album.contentCount) {
            albumRepository.loadContent(album, from, to, false)
                .a(ErrorLogger)
                .a(albumRepository.trackContent(album.id, from, to))
        } else {
            albumRepository.trackContent(album.id, from, to)
        }
    }
}
