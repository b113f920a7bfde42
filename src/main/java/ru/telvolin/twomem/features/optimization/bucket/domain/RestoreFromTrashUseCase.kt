package ru.telvolin.twomem.features.optimization.bucket.domain

import app.data.trash.TrashRepository
import io.reactivex.Completable

/**
 * Восстановление объектов из корзины: выбранных по id или всех сразу.
 */
class RestoreFromTrashUseCase(private val trashRepository: TrashRepository) {

    /**
     * The repository's result value is dropped; callers learn only success or error.
     */
    operator fun invoke(ids: List<String>): Completable =
        trashRepository.restoreTrashedItems(ids).ignoreElement()

    fun all(): Completable = trashRepository.restoreAllTrashed()
}
