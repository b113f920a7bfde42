/*
 * Retrofit calls for the folder tree under one foldersPath prefix: a paged folder listing, a paged
 * change feed, rename, create and a batch move. The prefix is inserted verbatim, and ids and
 * literal suffixes are joined to it directly.
 */
package app.network.api

import app.storage.response.FileResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telvolin.api.entities.requests.AddFolderRequest
import ru.telvolin.api.entities.requests.MoveFilesRequest
import ru.telvolin.api.entities.response.FolderPage
import ru.telvolin.api.entities.response.MoveFileResponse
import ru.telvolin.api.entities.response.RenameFolderResponse

interface FolderApi {

    /**
     * e.g. foldersPath "f/" with folderId "9" gives "f/9".
     */
    @GET("{foldersPath}{folderId}")
    fun getFolder(
        @Path(value = "foldersPath", encoded = true) foldersPath: String,
        @Path(value = "folderId", encoded = true) folderId: String,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("StatusKinds") statuses: String
    ): Single<FolderPage>

    /**
     * Retrofit drops a null modifiedFrom from the query, so no date bound is sent.
     */
    @GET("{foldersPath}changes")
    fun getFolderChanges(
        @Path(value = "foldersPath", encoded = true) foldersPath: String,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("modifiedFrom") modifiedFrom: Long?,
        @Query("ContentKinds") kinds: String,
        @Query("StatusKinds") statuses: String
    ): Single<FolderPage>

    /**
     * The new name goes in the query string; the PUT declares no body parameter.
     */
    @PUT("{foldersPath}{folderId}")
    fun renameFolder(
        @Path(value = "foldersPath", encoded = true) foldersPath: String,
        @Path(value = "folderId", encoded = true) folderId: String,
        @Query("name") name: String
    ): Single<RenameFolderResponse>

    @POST("{foldersPath}")
    fun createFolder(
        @Path(value = "foldersPath", encoded = true) foldersPath: String,
        @Body request: AddFolderRequest
    ): Single<FileResponse>

    /**
     * Posts to foldersPath + "move"; the single MoveFilesRequest body carries the whole batch.
     */
    @POST("{foldersPath}move")
    fun moveFolder(
        @Path(value = "foldersPath", encoded = true) foldersPath: String,
        @Body request: MoveFilesRequest
    ): Single<List<MoveFileResponse>>
}
