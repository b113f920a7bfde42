/*
 * After a rename succeeds, writes the new name and the current time to the local row and returns
 * the folder id; no field of the response is read.
 */
package app.files.data

import io.reactivex.functions.Function
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.RenameFolderResponse

class FolderRenameHandler(
    private val cache: FileRepository,
    private val folderId: String,
    private val newName: String
) : Function<RenameFolderResponse, String> {
    override fun apply(renameFolderResponse: RenameFolderResponse): String {
        cache.fileDao.updateUploaded(folderId, newName, DateTime())
        return folderId
    }
}
