/*
 * Wipes every raw contact from the device contacts provider as one batch run by an RxJava Action.
 * RemoteException and OperationApplicationException are logged and swallowed, so the action
 * completes even when the batch fails with either.
 */
package app.contacts.factory.dao

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.os.RemoteException
import android.provider.ContactsContract
import io.reactivex.functions.Action
import timber.log.Timber

internal class ClearRawContactsRunnable(val host: ContactsRepository) : Action {

    override fun run() {
        val contentResolver = (host.context).contentResolver
        val dataUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build()
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(ContentProviderOperation
                .newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection("_id>? ", arrayOf("-1"))
                .build())
        // The same delete, matching every row through _id > -1, is repeated with
        // caller_is_syncadapter set, under which the provider removes rows instead of only
        // flagging them as deleted.
        operations.add(ContentProviderOperation
                .newDelete(dataUri)
                .withSelection("_id>? ", arrayOf("-1"))
                .build())
        try {
            contentResolver.applyBatch("com.android.contacts", operations)
        } catch (e: RemoteException) {
            Timber.e(e)
        } catch (e: OperationApplicationException) {
            Timber.e(e)
        }
    }
}
