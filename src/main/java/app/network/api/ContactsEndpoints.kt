/*
 * Thin facade over ContactsApi that prefixes every call with baseEndPoints.contactsPath and
 * forwards the remaining arguments in the same order. Each method maps one-to-one to the
 * ContactsApi method of the same name and returns its Single unchanged, so error handling and
 * threading are decided by whoever subscribes.
 */
package app.network.api

import api.BaseEndPoints
import app.requests.ContactsBackupRequest
import io.reactivex.Single
import ru.telvolin.api.entities.response.ContactsCopyResponse
import ru.telvolin.api.entities.response.ContactsHistoryResponse
import ru.telvolin.api.entities.response.ContactsResponse

class ContactsEndpoints(private val baseEndPoints: BaseEndPoints, private val contactsApi: ContactsApi) {

    fun getContacts(): Single<List<ContactsCopyResponse>> =
        contactsApi.getContacts(baseEndPoints.contactsPath)

    fun getContact(phoneId: String): Single<ContactsResponse> =
        contactsApi.getContact(baseEndPoints.contactsPath, phoneId)

    /**
     * from, to and dateFrom are passed through untouched; no range check is done here.
     */
    fun getContactHistory(phoneId: String, from: Int, to: Int, dateFrom: Long): Single<ContactsHistoryResponse> =
        contactsApi.getContactHistory(baseEndPoints.contactsPath, phoneId, from, to, dateFrom)

    fun getContactVersion(versionId: String): Single<ContactsHistoryResponse.ContactVersion> =
        contactsApi.getContactVersion(baseEndPoints.contactsPath, versionId)

    fun getContactHistoryItem(historyId: String): Single<ContactsHistoryResponse.ContactVersion.ContactHistoryItem> =
        contactsApi.getContactHistoryItem(baseEndPoints.contactsPath, historyId)

    fun backupContacts(phoneId: String, request: ContactsBackupRequest, uploadType: String): Single<ContactsCopyResponse> =
        contactsApi.backupContacts(baseEndPoints.contactsPath, phoneId, request, uploadType)
}
