package app.data.store

import app.cache.di.TransactionRunner
import app.data.trash.TrashRepository
import app.gallery.model.MediaItem2
import app.storage.response.TrashResponse
import io.reactivex.Single
import ru.telvolin.api.entities.requests.TrashRequest

/**
 * Удаление медиа галереи в корзину: на сервере, затем из медиа в БД (и тем самым из альбомов);
 * число медиа облака уменьшается на число удалённых.
 */
class TrashFromGalleryUseCase(
    val trashRepository: TrashRepository,
    val mediaRepository: MediaRepository,
    val syncCounters: MediaCountProvider,
    val transactionRunner: TransactionRunner
) {

    /** Медиа [items] в корзину; ответ сервера по каждому */
    fun trash(items: Collection<MediaItem2>): Single<List<TrashResponse>> =
        trashRepository.toTrash(items.map { TrashRequest(it.itemId, it.type) })
            .doOnSuccess { responses ->
                val ids = responses.filter { it.isSuccess }.map { it.contentId }
                transactionRunner.runInTransaction {
                    // Only successful responses count. The total is clamped at zero, so 3 cached
                    // and 5 removed gives 0, not -2. It shares a transaction with the delete.
                    syncCounters.mediaTotalCount = maxOf(0, syncCounters.mediaTotalCount - ids.size)
                    mediaRepository.deleteItems(ids)
                }
            }
}
