// Stand-in for the tamir7 Contacts library's Address (com.github.tamir7.contacts), not served by any registry:
// a postal address of a contact.
package com.github.tamir7.contacts

class Address internal constructor(
    val street: String?,
    val city: String?,
    val region: String?,
    val postcode: String?,
    val country: String?
)
