package ru.telvolin.twomem.features.files.data

import app.files.data.FileRepository
import app.files.data.MoveFailureMapper
import app.files.data.MoveFilesCallable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Перемещение файлов и папок в другую папку: на сервере, затем в БД. Не перемещённые сервером - [FailMoveException].
 */
class MoveFilesUseCase(private val filesRepository: FileRepository) {

    /** Файлы и папки с ИД [files] сервер не переместил */
    class FailMoveException(val files: List<String>) : Exception("Not moved: $files")

    /**
     * Nothing runs until subscription, and each new subscription repeats the move on the io
     * scheduler.
     */
    fun copy(ids: List<String>, targetId: String): Completable =
        Single.defer(MoveFilesCallable(filesRepository, ids, targetId))
            .flatMapCompletable(MoveFailureMapper)
            .subscribeOn(Schedulers.io())
}
