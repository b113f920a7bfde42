/*
 * Coordinates the trash between the remote API, the local trash_item cache and the count and limit
 * providers. loadPage fetches items and caches them. Restore and delete then look up those cached
 * rows by id to build their batch requests, so an id must have been loaded first. After each
 * server change, invalidateMetadata refreshes the trash totals in mediaCountProvider, and tariff
 * limits are refreshed before the responses are passed on.
 */
package app.data.trash

import app.data.store.MediaCountProvider
import app.network.api.TrashApi
import app.provider.limits.dao.TariffRepository
import app.storage.response.BucketResponse
import app.storage.response.TrashResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.requests.TrashRequest

class TrashRepository constructor(
        private val trashApi: TrashApi,
        private val trashDao: TrashDao,
        private val trashEntityFactory: TrashEntityFactory,
        private val tariffRepository: TariffRepository,
        private val mediaCountProvider: MediaCountProvider
) {
    private val metaData: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fetches the trash totals and stores them before signalling metaData; onErrorComplete
     * swallows any failure, so callers go on with the previous totals.
     */
    fun invalidateMetadata(): Completable =
        trashApi.getMetaData()
            .doOnSuccess {
                mediaCountProvider.trashTotalCount = it.totalCount
                mediaCountProvider.trashTotalSize = it.totalSize
                metaData.onNext(Unit)
            }
            .toCompletable()
            .onErrorComplete()


    /**
     * The response is emitted only after the metadata and then the limits have been refreshed, in
     * that order.
     */
    fun toTrash(request: TrashRequest): Single<TrashResponse> = trashApi
        .toTrash(request)
        .flatMap { response ->
            invalidateMetadata()
                .andThen(tariffRepository.invalidateLimits())
                .andThen(Single.just(response))
        }


    fun toTrash(
        request: List<TrashRequest>
    ): Single<List<TrashResponse>> = trashApi
        .toTrash(request)
        .flatMap { responses ->
            invalidateMetadata()
                .andThen(tariffRepository.invalidateLimits())
                .andThen(Single.just(responses))
        }

    /**
     * Ids without a cached row drop out at getItems, so only items loaded through loadPage reach
     * deleteBatch. For example, ids [a, b] with only a cached send one request.
     */
    fun deleteTrashed(ids: List<String>): Single<List<TrashResponse>> {
        return trashDao
            .getItems(ids)
            .map(TrashEntityRequestListMapper)
            .flatMap { requests ->
                trashApi.deleteBatch(requests)
                    .doOnSuccess { responses: List<TrashResponse> ->
                        deleteSuccessItem(responses)
                    }
                    .flatMap { responses ->
                        tariffRepository.invalidateStorageData()
                        // This refresh runs only after successful rows have already left the local
                        // cache.
                        invalidateMetadata()
                            .andThen(tariffRepository.invalidateLimits())
                            .andThen(Single.just(responses))
                    }
            }
    }

    /**
     * Follows the same lookup and refresh path as deleteTrashed, but calls restoreBatch.
     */
    fun restoreTrashedItems(ids: List<String>): Single<List<TrashResponse>> {
        return trashDao
            .getItems(ids)
            .map {
                // Builds the same id-and-type requests as TrashEntityRequestListMapper.
                it.map { item ->
                    TrashRequest(
                        item.id,
                        item.removedObjectType
                    )
                }
            }
            .flatMap { requests ->
                trashApi.restoreBatch(requests)
                    // restored items leave the local trash cache as well
                    .doOnSuccess { responses: List<TrashResponse> ->
                        deleteSuccessItem(responses)
                    }
                    .flatMap { responses ->
                        invalidateMetadata()
                            .andThen(tariffRepository.invalidateLimits())
                            .andThen(Single.just(responses))
                    }
            }
    }



    /** Id всех объектов корзины: одна страница от начала до общего числа объектов. */
    private fun allTrashedIds(): Single<List<String>> =
        invalidateMetadata()
            .andThen(Single.defer { loadPage(0, mediaCountProvider.trashTotalCount) })
            .map { page -> page.items.map { it.id } }

    /**
     * The defer in allTrashedIds reads the count only after the refresh, and loading that page
     * fills the cache these lookups need; the responses are discarded.
     */
    fun restoreAllTrashed(): Completable =
        allTrashedIds().flatMap { restoreTrashedItems(it) }.ignoreElement()

    /**
     * If the metadata fetch failed, the previous trashTotalCount bounds the page of ids to delete.
     */
    fun deleteAllTrashed(): Completable =
        allTrashedIds().flatMap { deleteTrashed(it) }.ignoreElement()

    /**
     * Only ids whose response reports success leave the cache; failed items stay cached.
     */
    private fun deleteSuccessItem(responses: List<TrashResponse>) {
        responses
            .filter { it.isSuccess }
            .map { it.contentId }
            .let(trashDao::deleteItems)
    }

    /**
     * Each returned item is upserted into trash_item before the page reaches the subscriber.
     */
    fun loadPage(
        from: Int,
        to: Int
    ): Single<Page<BucketResponse>> {
        return trashApi.getTrashedItems(from, to)
            .doOnSuccess { page ->
                trashDao.insertItems(
                    page.items.map { item ->
                        with(item) {
                            TrashEntity(
                                id = id,
                                removedObjectType = removedObjectType,
                                name = name,
                                deletionDate = deletionDate,
                                preview = preview,
                                size = size
                            )
                        }
                    }
                )
            }
    }
}
