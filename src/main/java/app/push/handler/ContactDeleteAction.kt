/*
 * Action run by ContactCopyHandler's Completable that deletes one contact id through the handler's
 * contacts store.
 */
package app.push.handler

import io.reactivex.functions.Action

internal class ContactDeleteAction(val contactId: String, val handler: ContactCopyHandler) : Action {
	
	override fun run() {
		handler.contactsRepository.contactsStore.deleteContacts(contactId)
	}
}
