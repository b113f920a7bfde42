/*
 * Wraps FolderApi with the folders prefix from BaseEndPoints, adds fixed filters for change
 * listings and builds the create-folder request body. Every method returns the API's Single
 * unchanged.
 */
package app.network.api

import api.BaseEndPoints
import app.storage.response.FileResponse
import io.reactivex.Single
import ru.telvolin.api.entities.requests.AddFolderRequest
import ru.telvolin.api.entities.requests.MoveFilesRequest
import ru.telvolin.api.entities.response.MoveFileResponse
import ru.telvolin.api.entities.response.RenameFolderResponse
import ru.telvolin.api.entities.response.FolderPage

class FileEndpoints(
    private val baseEndPoints: BaseEndPoints,
    private val fileApi: FolderApi
) {

    /**
     * Here statuses comes from the caller, unlike getFolderChanges, which always sends the full
     * STATUSES list.
     */
    fun getFolderContent(folderId: String, from: Int, to: Int, statuses: String): Single<FolderPage> =
        fileApi.getFolder(baseEndPoints.foldersPath, folderId, from, to, statuses)

    /** Изменения файлов и папок с момента [modifiedFrom], включая удалённые */
    fun getFolderChanges(from: Int, to: Int, modifiedFrom: Long?): Single<FolderPage> =
        fileApi.getFolderChanges(baseEndPoints.foldersPath, from, to, modifiedFrom, KINDS, STATUSES)

    /** Новая папка [name] в папке [parentId] */
    fun createFolder(name: String, parentId: String?): Single<FileResponse> =
        fileApi.createFolder(baseEndPoints.foldersPath, AddFolderRequest(name, parentId))

    fun renameFolder(folderId: String, name: String): Single<RenameFolderResponse> =
        fileApi.renameFolder(baseEndPoints.foldersPath, folderId, name)

    /** Перемещение файлов и папок: по ответу на каждый */
    fun moveFiles(request: MoveFilesRequest): Single<List<MoveFileResponse>> =
        fileApi.moveFolder(baseEndPoints.foldersPath, request)

    /**
     * These filters go with every change request: all content kinds and five comma-separated
     * status names, so trashed, deleted and failed entries come back alongside active ones.
     */
    private companion object {
        const val KINDS = "all"
        const val STATUSES = "Active,Processing,InTrash,Deleted,Failed"
    }
}
