/*
 * Handles a folder creation response: saves link access settings when present, maps the response
 * to a FileRow, stores it in one transaction through FileSaveAction and returns the new id.
 */
package app.files.data

import app.settings.data.AccessSettingsEntity
import app.storage.response.FileResponse
import io.reactivex.functions.Function

class FolderCreatedMapper(val cache: FileRepository, val folderName: String) :
    Function<FileResponse, String> {

    override fun apply(response: FileResponse): String {
        response.linkAccess?.let {
            cache.shareRepository.save(AccessSettingsEntity(response.id, it.link, it.expiredAt, "folder"))
        }

        cache.mapper.map(response)
        val file = cache.mapper.map(response)
        cache.transactionRunner.runInTransaction(FileSaveAction(this, file))

        return response.id
    }
}
