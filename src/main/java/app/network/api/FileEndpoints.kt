package app.network.api

import api.BaseEndPoints
import io.reactivex.Single
import ru.telvolin.api.entities.response.FolderPage

class FileEndpoints(
    private val baseEndPoints: BaseEndPoints,
    private val fileApi: FolderApi
) {

    fun getFolderContent(folderId: String, from: Int, to: Int, statuses: String): Single<FolderPage> =
        fileApi.getFolder(baseEndPoints.foldersPath, folderId, from, to, statuses)

    /** Изменения файлов и папок с момента [modifiedFrom], включая удалённые */
    fun getFolderChanges(from: Int, to: Int, modifiedFrom: Long?): Single<FolderPage> =
        fileApi.getFolderChanges(baseEndPoints.foldersPath, from, to, modifiedFrom, KINDS, STATUSES)

    private companion object {
        const val KINDS = "all"
        const val STATUSES = "Active,Processing,InTrash,Deleted,Failed"
    }
}
