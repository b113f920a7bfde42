// Stand-in for the tamir7 Contacts library's Contact (com.github.tamir7.contacts), not served by any registry:
// one contact of the device with the data that Query.find() read for it.
package com.github.tamir7.contacts

class Contact internal constructor(
    val id: Long,
    val displayName: String?,
    val photoUri: String?
) {
    var givenName: String? = null
        internal set
    var familyName: String? = null
        internal set
    var note: String? = null
        internal set
    val phoneNumbers: MutableList<PhoneNumber> = ArrayList()
    val emails: MutableList<Email> = ArrayList()
    val events: MutableList<Event> = ArrayList()
    val addresses: MutableList<Address> = ArrayList()
    val websites: MutableList<String> = ArrayList()
}
