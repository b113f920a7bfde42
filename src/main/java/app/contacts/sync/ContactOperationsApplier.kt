/*
 * Inserts a list of copied contacts through one shared ContactOperations batch. Each stored vCard
 * is parsed, and entries with no vCard text or a failed parse are skipped.
 */
package app.contacts.sync

import android.content.OperationApplicationException
import android.os.RemoteException
import app.contacts.copy2.Contact
import app.di.providers.VCardParser
import ezvcard.android.ContactOperations
import io.reactivex.functions.Function
import timber.log.Timber

internal class ContactOperationsApplier(
    private val batch: ContactOperations
) : Function<List<Contact>, Unit> {

    override fun apply(contacts: List<Contact>) = contacts
        .forEach {
            it.vCardContact ?: return@forEach
            val vCard = VCardParser.parse(
                it.vCardContact,
                it.id,
                false
            )
            // Provider errors are logged and the loop moves on, so one failing contact does not
            // stop the rest.
            try {
                batch.insertContact(vCard ?: return@forEach)
            } catch (re: RemoteException) {
                Timber.e(re)
            } catch (oae: OperationApplicationException) {
                Timber.e(oae)
            }
        }
}
