package app.upload

import app.storage.response.ContentRequest
import io.reactivex.Maybe

/**
 * Загрузка одного файла очереди на сервер: [UploadCallable] выбирает multipart-запрос или загрузку по частям;
 * пропавший на время файл ([java.io.FileNotFoundException]) пробуется снова ([UploadErrorHandler]).
 */
class UploaderUseCase(private val repository: UploadRepository) {

    /**
     * Deferred so that each retry from UploadErrorHandler builds a fresh UploadCallable and reads
     * the file again.
     */
    fun upload(operation: UploadOperation): Maybe<ContentRequest> =
        Maybe.defer {
            @Suppress("UNCHECKED_CAST")
            UploadCallable(repository, operation).call() as Maybe<ContentRequest>
        }.retryWhen(UploadErrorHandler(repository))
}
