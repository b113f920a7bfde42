/*
 * Resolves a contacts sync push by calling ContactsRepository.loadContacts with true and ignoring
 * the loaded value, so callers see only completion or error.
 */
package app.push.handler

import app.contacts.factory.dao.ContactsRepository
import app.push.PushResolver
import app.push.model.ContactsSyncPush
import app.push.model.Push

class ContactsSyncHandler(val contactsRepository: ContactsRepository) : PushResolver {
	
	override fun resolve(push: Push) = (push as ContactsSyncPush).run { contactsRepository.loadContacts(true).ignoreElement() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}
