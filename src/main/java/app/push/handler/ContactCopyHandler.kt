/*
 * Handles a contact copy push by deleting the contact whose id is the push's copy id, wrapped in a
 * Completable through ContactDeleteAction.
 */
package app.push.handler

import app.contacts.factory.dao.ContactsRepository
import app.push.PushException
import app.push.PushResolver
import app.push.model.ContactCopyPush
import app.push.model.Push
import io.reactivex.Completable

class ContactCopyHandler(val contactsRepository: ContactsRepository) : PushResolver {
	
	override fun resolve(push: Push): Completable {
		push as ContactCopyPush
		// A null copy id gives an error Completable carrying PushException instead of a deletion.
		val copyId = push.copyId ?: return Completable.error(PushException("copy id is null"))
		
		return Completable.fromAction(ContactDeleteAction(copyId, this))
	}
	
	override fun resolveGeneric(push: Push) = resolve(push)
}
