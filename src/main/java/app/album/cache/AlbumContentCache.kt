/*
 * Holds per-album content handlers and a shared handler for all media, and exposes a mutable map
 * of album content loaders keyed by album id. ContentUpdater reads that map to find loaders to
 * invalidate, and it merges new items into the shared handler.
 */
package app.album.cache

import app.content.progress.SortedItemsHandler
import app.data.store.GroupedItemsHandler
import app.data.store.MediaPageLoader
import app.di.providers.ResourcesProvider
import app.album.data.AlbumRepository
import androidx.collection.LruCache
import app.gallery.model.MediaItem2
import app.media.album.show.AlbumContentHandler
import app.media.album.show.AlbumContentLoader
import app.media.album.show.FavoriteMediaSource

/**
 * Кэш контента альбомов
 */
class AlbumContentCache(
    private val provider: ResourcesProvider,
    private val albumRepository: AlbumRepository,
    private val favoriteLoader: FavoriteMediaSource,
    private val mediaItemsHandler: GroupedItemsHandler,
    private val mediaPageLoader: MediaPageLoader,
) {
    val albumContents: MutableMap<String, AlbumContentLoader> = mutableMapOf()
    /**
     * The cache keeps at most 10 handlers, since androidx LruCache counts one per entry by
     * default. Asking for an eleventh distinct id evicts the least recently used handler, and a
     * later request for that id gets a fresh, empty one.
     */
    private val contentCache = LruCache<String, AlbumContentHandler>(10)

    /**
     * Без id альбома возвращает общий обработчик медиа
     */
    fun loadAlbumContents(id: String? = null): SortedItemsHandler<MediaItem2> =
        if (id != null) {
            // A cache miss creates a new handler. The put stores it, and on a hit it re-inserts
            // the same handler so it stays most recently used.
            val value = contentCache.get(id) ?: AlbumContentHandler(provider)
            contentCache.put(id, value)
            // обработчик альбома принимает любые MediaItem, в том числе MediaItem2
            @Suppress("UNCHECKED_CAST")
            (value as SortedItemsHandler<MediaItem2>)
        } else {
            // With no id, the same shared handler comes back on every call, so callers share its
            // state.
            mediaItemsHandler
        }
}
