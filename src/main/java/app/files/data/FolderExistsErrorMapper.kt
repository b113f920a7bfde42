/*
 * Error-mapping function: an HTTP conflict becomes a FolderAlreadyExistException carrying this
 * folder's id and name. Any other throwable goes to z.a unchanged.
 */
package app.files.data

import app.di.providers.HttpErrorUtils
import ru.telvolin.twomem.features.files.data.FolderAlreadyExistException
import t0.a.f0.n
import t0.a.z

class FolderExistsErrorMapper(
    private val folderId: String,
    private val folderName: String
) : n<Throwable, z<*>> {

    override fun apply(t: Throwable): z<*> {
        return if (HttpErrorUtils.isConflict(t)) {
            z.a(FolderAlreadyExistException(folderId, folderName))
        } else {
            z.a(t)
        }
    }
}
