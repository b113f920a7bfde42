package app.contacts.sync

import android.content.OperationApplicationException
import android.os.RemoteException
import app.contacts.copy2.Contact
import app.di.providers.VCardParser
import t0.a.f0.n

internal class ContactOperationsApplier(
    private val batch: s0.f.c
) : n<List<Contact>, Unit> {

    override fun apply(contacts: List<Contact>) = contacts
        .forEach {
            it.vCardContact ?: return@forEach
            val vCard = VCardParser.parse(
                it.vCardContact,
                it.id,
                false
            )
            try {
                batch.a(vCard)
            } catch (re: RemoteException) {
                b1.a.a.d.a(re)
            } catch (oae: OperationApplicationException) {
                b1.a.a.d.a(oae)
            }
        }
}
