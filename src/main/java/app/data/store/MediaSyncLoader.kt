/*
 * Runs paged synchronization of the media library with the server on top of SyncLoader. Each page
 * is fetched through mediaRepository.loadPeriod and mapped to MediaItem2, and its modified time is
 * stored under mediaSyncLastModified. Trashed items older than 30 days are then deleted through
 * trashRepository before the page is passed on. updateContent stores the total count, then upserts
 * live items, filling in a missing video length from stored data. In the same transaction it
 * removes Deleted and Failed items, then asks mediaPageLoader for another page.
 */
package app.data.store

import android.content.SharedPreferences
import app.cache.di.TransactionRunner
import app.data.trash.TrashRepository
import app.gallery.model.MediaItem2
import app.paging.mapper.PageMapper
import app.provider.cache.SyncLoader
import io.reactivex.Single
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.MediaItemEntity

/** Постраничная синхронизация медиатеки с сервером */
class MediaSyncLoader(
    private val mediaRepository: MediaRepository,
    private val trashRepository: TrashRepository,
    private val transactionRunner: TransactionRunner,
    private val mediaPageLoader: MediaPageLoader,
    private val mediaCountProvider: MediaCountProvider,
    preferences: SharedPreferences,
    mapper: MediaItemMapper
) : SyncLoader<MediaItem2>(preferences) {

    override fun getPeriodKey() = "mediaPeriod"

    /**
     * Set only when a pass starts at page 0; stored -1 maps to null.
     */
    private var lastModified: Long? = null
    private val pageMapper = PageMapper<MediaItemEntity, MediaItem2>(mapper)

    /**
     * Nothing is written when the repository has no last modified time, so the previous stored
     * value stays.
     */
    override fun onPrimarySyncFinished() {
        mediaRepository.mediaItemRepository.lastModifiedTime?.let {
            preferences.edit().putLong("mediaSyncLastModified", it).apply()
        }
    }

    override fun getLastModified(): Long? {
        return lastModified
    }

    override fun loadPage(from: Int, to: Int): Single<Page<MediaItem2>> {
        // Only the first page reloads the value, so later pages of the same pass reuse it even if
        // the stored key changes meanwhile.
        if (from == 0) {
            val lastModified = preferences.getLong("mediaSyncLastModified", -1L)
            this.lastModified = if (lastModified != -1L) lastModified else null
        }
        // A trashed item expires when 30 minus its days since modified is negative: 31 days gives
        // -1 and is deleted, 30 days gives 0 and stays.
        return super.loadPage(from, to)
            .flatMap { page ->
                val server30Deleted =  page.items
                    .filter { it.status == "InTrash" }
                    .filter { item ->
                        // Если удален более 30 дней назад и должен уйти из корзины
                        30 - item.modified.daysBeforeNow() < 0 }

                // Если есть в фотографии в в корзине старше 30 дней то удаляем их
                val ids2delete = server30Deleted.map { it.itemId }
                if (ids2delete.isEmpty()) {
                    Single.just(page)
                } else {
                    // The page is emitted unchanged only after deleteTrashed succeeds, and a
                    // failure there fails the page load.
                    trashRepository.deleteTrashed(ids2delete)
                        .map { page }
                }
            }
    }

    override fun updateContent(page: Page<out MediaItem2>) {
        // The server total is stored before any item is filtered out.
        mediaCountProvider.mediaTotalCount = page.totalCount

        val updates = ArrayList<MediaItem2>()
        val removes = ArrayList<String>()
        for ((status, items) in page.items.groupBy { it.status }) {
            if (status == "Deleted" || status == "Failed") {
                removes.addAll(items.map { it.itemId })
            } else {
                // Если не вернулись данные по длине видео, то их берем с существующих данных

                val validItems = ArrayList<MediaItem2>()
                val correctDuration = ArrayList<MediaItem2>()
                for (item in items) {
                    // A video whose length is null or not positive, such as 0 ms, is queued for
                    // repair. Photos and videos with a real length are upserted as they are.
                    if (item.isVideo() && (item.length == null || item.length.millis <= 0L)) {
                        validItems.add(item)
                    } else {
                        correctDuration.add(item)
                    }
                }
                updates.addAll(correctDuration)

                if (validItems.isNotEmpty()) {
                    // Наполняем длительность видео из БД
                    val dbIds = validItems.map { it.itemId }
                    // All ids are looked up in one batch, and an item missing from the database
                    // keeps its empty length.
                    val dbItemsMap = mediaRepository.getItemsByIds(dbIds).associateBy { it.itemId }
                    val completed = validItems.map { vitem ->
                        dbItemsMap[vitem.itemId]?.let { vitem.copy(length = it.length) } ?: vitem
                    }
                    updates.addAll(completed)
                }
            }
        }

        // Upserts and deletes run in one transaction, so a page is applied as a whole.
        transactionRunner.runInTransaction {
            mediaRepository.upsertItems(updates)
            mediaRepository.deleteItems(removes)
        }
        // Уведомляем о возможной необходимости выполнить дозагрузку страницы
        if (page.items.isNotEmpty()) {
            // An empty page does not request another one.
            mediaPageLoader.nextPage()
        }
    }

    override fun loadPage(from: Int, to: Int, period: String, lastModified: Long?): Single<Page<MediaItem2>> {
        return mediaRepository.loadPeriod(from, to, lastModified, period, "all")
            .doOnSuccess { page -> // Запоминаем самое свежее время чтобы потом продолжить
                val lastModified = page.items.map { it.modified.millis }.let {
                    // For a latest period the last item's time is kept, otherwise the smallest.
                    // For example, times 100, 300, 200 store 200 for latest and 100 otherwise.
                    if (page.modifyPeriod.equals("latest", ignoreCase = true)) it.lastOrNull() else it.minOrNull()
                }
                // An empty page leaves the stored time untouched.
                if (lastModified != null) {
                    preferences.edit().putLong("mediaSyncLastModified", lastModified).apply()
                }
            }
            .map(pageMapper::transform)
    }
}
