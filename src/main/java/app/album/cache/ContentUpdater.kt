/*
 * Writes media items to the repository, then updates in-memory views of them. The write is
 * deferred inside a Completable and runs on subscription. Only after it completes does the
 * notification step run: it looks up matching ids, invalidates the album loaders with those keys,
 * and merges the items into the shared sorted handler.
 */
package app.album.cache

import app.album.data.AlbumDao
import app.data.store.MediaRepository
import app.gallery.model.MediaItem2
import app.media.album.show.AlbumContentLoader
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ContentUpdater(
    private val albumDao: AlbumDao,
    private val mediaRepository: MediaRepository,
    private val mediaProvider: AlbumContentCache,
) {
    fun update(content: Collection<MediaItem2>): Completable =
        Completable.fromAction {
            mediaRepository.upsertItems(content.toList())
        }.andThen(notifyAboutUpdates(content))

    /**
     * The DAO lookup, invalidation and merge all run on the computation scheduler. Subscribing to
     * the result is required, or nothing happens.
     */
    fun notifyAboutUpdates(content: Collection<MediaItem2>): Completable =
        albumDao.getExistingIds(content.map(MediaItem2::itemId))
            .map { albumIds ->
                if (albumIds.isNotEmpty()) {
                    // This is a mutable copy so matched ids can be removed. Each key is then
                    // matched at most once, and once the set is empty no further keys are tested.
                    // Example: ids {a, b} and loader keys a, c invalidate only a.
                    val mutableIdsCollection = albumIds.toMutableSet()
                    val updatedCollection = mutableMapOf<String, AlbumContentLoader>()
                    mediaProvider.albumContents.forEach { entry ->
                        if (
                            mutableIdsCollection.isNotEmpty() &&
                            mutableIdsCollection.remove(entry.key)
                        ) {
                            updatedCollection[entry.key] = entry.value
                        }
                    }
                    // Invalidation runs after the scan, over the collected copy, not while
                    // iterating albumContents.
                    updatedCollection.values.forEach(AlbumContentLoader::invalidate)
                }
                // This runs even when no ids match. The items are sorted with the shared handler's
                // own comparator before merging.
                mediaProvider.loadAlbumContents().let { collection ->
                    collection.mergeNewItems(
                        newItems = content.sortedWith(comparator = collection.createComparator()),
                    )
                }
            }.ignoreElement()
            .subscribeOn(Schedulers.computation())
}
