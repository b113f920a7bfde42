/*
 * Converts a server contacts-copy response into a ContactCopy, upper-casing the name's first
 * letter and taking count as contactsCount.
 */
package app.contacts.sync

import app.contacts.copy2.ContactCopy
import ru.telvolin.api.entities.response.ContactsCopyResponse

class ContactCopyMapper {

    fun toContactCopy(contactsCopyResponse: ContactsCopyResponse) = ContactCopy(
        contactsCopyResponse.name.capitalize(),
        contactsCopyResponse.phoneId,
        contactsCopyResponse.created,
        contactsCopyResponse.updated,
        contactsCopyResponse.count
    )
}
