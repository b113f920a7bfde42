/*
 * Declares the store contract for MediaItem2 records. It covers synchronous lookups and counts, Rx
 * streams that report pages, counts and modification times, and writes that insert, upsert, delete
 * or clear items. The interface holds no state of its own, so threading, ordering and caching are
 * left to whichever implementation is supplied.
 */
package app.data.store

import app.gallery.model.MediaItem2
import app.offline.OfflineRow
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime

interface MediaItemRepository {
    /** Время последнего изменения контента в медиатеке */
    val lastModifiedTime: Long?
    fun getItemById(id: String): MediaItem2?


    fun countByStatus(vararg statuses: String): Int
    fun getTotalCount(): Int
    fun getTrashCount(): Int
    fun getPendingCount(): Int
    fun getCount(): Int
    fun getItemsByIdsNow(ids: List<String>): List<MediaItem2>
    fun getItemsByIds(ids: List<String>): List<MediaItem2>
    fun getItemByUri(uri: String): MediaItem2?

    fun observeModifiedTimes(): Observable<List<Long>>

    /**
     * A Single delivers one item or an error, not a stream of later changes like the Observable
     * methods.
     */
    fun observeItemById(itemId: String): Single<MediaItem2>
    fun observeAllItems(): Observable<List<MediaItem2>>
    /**
     * Paging methods take a row offset and a maximum row count, e.g. offset 40 and limit 20 ask
     * for the third page of 20.
     */
    fun observeTrashPage(offset: Int, limit: Int): Observable<List<MediaItem2>>
    fun observePage(offset: Int, limit: Int): Observable<List<MediaItem2>>
    fun observeItemsPage(offset: Int, limit: Int): Observable<List<MediaItem2>>
    fun observeItemsInStatus(offset: Int, limit: Int, statuses: List<String>): Observable<List<MediaItem2>>
    /**
     * Takes the same arguments as observeItemsInStatus but returns a Flowable, so consumers can
     * apply backpressure.
     */
    fun observeItemsByStatus(offset: Int, limit: Int, statuses: List<String>): Flowable<List<MediaItem2>>

    fun observeCountByStatus(vararg statuses: String): Observable<Int>

    fun observeItemCount(): Observable<Int>
    fun observeCount(): Observable<Int>
    fun observeTrashCount(): Observable<Int>

    /**
     * Trash rows are inserted from OfflineRow values rather than MediaItem2.
     */
    fun insertTrashItems(items: Collection<OfflineRow>)
    fun upsertItems(items: Collection<MediaItem2>)
    fun deleteByIds(items: List<String>)
    fun markModifiedBefore(ids: List<String>, now: DateTime)
    /** Получить все id */
    fun getAllIds(): List<String>
    fun countModifiedBefore(now: DateTime): Int
    fun countStatusBefore(ids: List<String>, now: DateTime): Int
    fun countIdsIn(ids: List<String>): Int
    /** Полностью очистить всю медиатеку */
    fun clearAll()
    fun clearTrash()
}
