package ru.telvolin.api.entities.response

import com.squareup.moshi.Json

/**
 * Each contact's data arrives as one string and is not parsed here.
 */
class ContactsResponse(
    @Json(name = "contacts") val contacts: List<ContactItemResponse>
) {
    class ContactItemResponse(
        @Json(name = "id") val id: String,
        @Json(name = "data") val data: String
    )
}
