package app.contacts.sync

import app.contacts.copy2.ContactCopy
import kotlin.text.StringsKt__StringsJVMKt
import ru.telvolin.api.entities.response.ContactsCopyResponse

internal class ContactCopyMapper {

    fun toContactCopy(contactsCopyResponse: ContactsCopyResponse) = ContactCopy(
        StringsKt__StringsJVMKt.a(contactsCopyResponse.name),
        contactsCopyResponse.phoneId,
        contactsCopyResponse.created,
        contactsCopyResponse.updated,
        contactsCopyResponse.count
    )
}
