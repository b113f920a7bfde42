package app.contacts.sync

import android.content.Context
import app.contacts.factory.dao.ContactsRepository
import app.contacts.factory.dao.LocalContactsReader
import app.di.providers.VCardParser

internal class ContactsCopyManager(
    internal val context: Context,
    internal val contactsRepository: ContactsRepository,
    internal val contactsResolver: LocalContactsReader
) {

    fun insertContact(data: String, id: String) {
        s0.f.c(context)
            .run {
                val vCard = VCardParser.parse(data, id, true)
                if (vCard != null) {
                    a(vCard)
                }
            }
    }
}
