/*
 * Turns a conflict error into FolderAlreadyExistException carrying the folder name and parent id;
 * every other error is passed on unchanged as a failed Single.
 */
package app.files.data

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.files.data.FolderAlreadyExistException
import app.di.providers.isConflict

class FolderErrorMapper(
    private val folderName: String,
    private val parentId: String
) : Function<Throwable, Single<Any>> {

    override fun apply(e: Throwable): Single<Any> = when {
        e.isConflict() -> Single.error(FolderAlreadyExistException(folderName, parentId))
        else -> Single.error(e)
    }
}
