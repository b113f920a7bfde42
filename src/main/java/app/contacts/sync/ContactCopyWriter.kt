package app.contacts.sync

import app.contacts.copy2.Contact
import app.di.providers.VCardParser
import t0.a.f0.n

internal class ContactCopyWriter(private val manager: ContactsCopyManager) : n<Contact, Unit?> {

    override fun apply(contact: Contact) = s0.f.c(manager.context)
        .run {
            contact.vCardContact
                ?.run {
                    val vCard = VCardParser.parse(
                        this,
                        contact.id,
                        false
                    )
                    a(vCard)
                    Unit
                }
        }
}
