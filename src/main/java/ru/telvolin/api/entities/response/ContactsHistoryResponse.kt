package ru.telvolin.api.entities.response

import com.squareup.moshi.Json
import org.joda.time.DateTime

class ContactsHistoryResponse(
    @Json(name = "versions") val versions: List<ContactVersion>
) {
    /**
     * date and name may be null, but histories must be present, even if empty.
     */
    class ContactVersion(
        @Json(name = "id") val id: String,
        @Json(name = "date") val date: DateTime?,
        @Json(name = "actionType") val actionType: Int,
        @Json(name = "historyCount") val historyCount: Int,
        @Json(name = "name") val name: String?,
        @Json(name = "histories") val histories: List<ContactHistoryItem>
    ) {
        /**
         * data is kept as an unparsed string. isRestored is required for every entry.
         */
        class ContactHistoryItem(
            @Json(name = "id") val id: String,
            @Json(name = "systemId") val systemId: String,
            @Json(name = "data") val data: String,
            @Json(name = "isRestored") val isRestored: Boolean
        )
    }
}
