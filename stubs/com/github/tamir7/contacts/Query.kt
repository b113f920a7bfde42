// Stand-in for the tamir7 Contacts library's Query (com.github.tamir7.contacts), not served by any registry:
// reads the device's contacts with their data rows through ContactsContract.
package com.github.tamir7.contacts

import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

class Query internal constructor(private val context: Context) {

    /** All contacts of the device, in the order of their ids. */
    fun find(): List<Contact> {
        val contacts = LinkedHashMap<Long, Contact>()
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            null,
            null,
            ContactsContract.Data.CONTACT_ID
        ) ?: return emptyList()
        cursor.use {
            while (it.moveToNext()) {
                fun string(column: String): String? = it.getColumnIndex(column).takeIf { i -> i >= 0 }?.let { i -> it.getString(i) }
                fun int(column: String): Int = it.getColumnIndex(column).takeIf { i -> i >= 0 }?.let { i -> it.getInt(i) } ?: 0

                val id = it.getLong(it.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
                val contact = contacts.getOrPut(id) {
                    Contact(
                        id,
                        string(ContactsContract.Contacts.DISPLAY_NAME),
                        string(ContactsContract.Contacts.PHOTO_URI)
                    )
                }
                when (string(ContactsContract.Data.MIMETYPE)) {
                    CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        contact.givenName = string(CommonDataKinds.StructuredName.GIVEN_NAME)
                        contact.familyName = string(CommonDataKinds.StructuredName.FAMILY_NAME)
                    }
                    CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> contact.phoneNumbers += PhoneNumber(
                        string(CommonDataKinds.Phone.NUMBER),
                        PhoneNumber.Type.of(int(CommonDataKinds.Phone.TYPE))
                    )
                    CommonDataKinds.Email.CONTENT_ITEM_TYPE -> contact.emails += Email(
                        string(CommonDataKinds.Email.ADDRESS),
                        Email.Type.of(int(CommonDataKinds.Email.TYPE))
                    )
                    CommonDataKinds.Event.CONTENT_ITEM_TYPE -> contact.events += Event(
                        string(CommonDataKinds.Event.START_DATE),
                        Event.Type.of(int(CommonDataKinds.Event.TYPE))
                    )
                    CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> contact.addresses += Address(
                        string(CommonDataKinds.StructuredPostal.STREET),
                        string(CommonDataKinds.StructuredPostal.CITY),
                        string(CommonDataKinds.StructuredPostal.REGION),
                        string(CommonDataKinds.StructuredPostal.POSTCODE),
                        string(CommonDataKinds.StructuredPostal.COUNTRY)
                    )
                    CommonDataKinds.Website.CONTENT_ITEM_TYPE ->
                        string(CommonDataKinds.Website.URL)?.let { url -> contact.websites += url }
                    CommonDataKinds.Note.CONTENT_ITEM_TYPE -> contact.note = string(CommonDataKinds.Note.NOTE)
                }
            }
        }
        return contacts.values.toList()
    }
}
