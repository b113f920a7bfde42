/*
 * Retrofit calls for contact backups, all rooted at one caller-supplied contactsPath that is
 * inserted verbatim. They list copies, read one phone's contacts, page through its history, fetch
 * a single version or history item, and upload a backup. ContactsEndpoints fills contactsPath from
 * BaseEndPoints and passes everything else through.
 */
package app.network.api

import app.requests.ContactsBackupRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telvolin.api.entities.response.ContactsCopyResponse
import ru.telvolin.api.entities.response.ContactsHistoryResponse
import ru.telvolin.api.entities.response.ContactsResponse

interface ContactsApi {
    @GET("{contactsPath}")
    fun getContacts(
        @Path(value = "contactsPath", encoded = true)
        contactsPath: String
    ): Single<List<ContactsCopyResponse>>

    /**
     * This is the same URL as backupContacts: GET reads and POST writes. Unlike the album and
     * folder templates, this one inserts the slash after the prefix itself.
     */
    @GET("{contactsPath}/{phoneId}")
    fun getContact(
        @Path(value = "contactsPath", encoded = true)
        contactsPath: String,
        @Path("phoneId", encoded = true)
        phoneId: String
    ): Single<ContactsResponse>

    @GET("{contactsPath}/history/{phoneId}")
    fun getContactHistory(
        @Path(value = "contactsPath", encoded = true)
        contactsPath: String,
        @Path("phoneId", encoded = true)
        phoneId: String,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("dateFrom") dateFrom: Long
    ): Single<ContactsHistoryResponse>

    /**
     * Sent as PATCH with no body parameter; the version comes back as the response.
     */
    @PATCH("{contactsPath}/history/{versionId}")
    fun getContactVersion(
        @Path(value = "contactsPath", encoded = true)
        contactsPath: String,
        @Path("versionId", encoded = true)
        versionId: String
    ): Single<ContactsHistoryResponse.ContactVersion>

    @PATCH("{contactsPath}/history/history/{historyId}")
    fun getContactHistoryItem(
        @Path(value = "contactsPath", encoded = true)
        contactsPath: String,
        @Path("historyId", encoded = true)
        historyId: String
    ): Single<ContactsHistoryResponse.ContactVersion.ContactHistoryItem>

    /**
     * uploadType goes out as the X-UPLOAD-TYPE header, the same header UploadApi.uploadFile sets.
     */
    @POST("{contactsPath}/{phoneId}")
    fun backupContacts(
        @Path(value = "contactsPath", encoded = true)
        contactsPath: String,
        @Path("phoneId", encoded = true)
        phoneId: String,
        @Body contactsRequest: ContactsBackupRequest,
        @Header("X-UPLOAD-TYPE")
        uploadType: String
    ): Single<ContactsCopyResponse>
}
