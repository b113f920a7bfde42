/*
 * Starts a manual contacts backup by describing this device's address book as a ContactCopy and
 * handing it to the uploader.
 */
package app.contacts.sync

import app.contacts.copy2.ContactCopy
import app.contacts.factory.dao.ContactsRepository
import app.di.providers.ResourcesProvider
import app.upload.Uploader
import org.joda.time.DateTime

class ContactsBackupUploader(
    private val contactsRepository: ContactsRepository,
    private val resourcesProvider: ResourcesProvider,
    private val uploader: Uploader
) {

    fun upload() {
        // Created and updated each take the time from their own DateTime.now() call, and the count
        // is read from the repository at call time.
        val contactsCopy = ContactCopy(
            resourcesProvider.deviceName(),
            resourcesProvider.phoneId(),
            DateTime.now(),
            DateTime.now(),
            contactsRepository.contactsCount()
        )
        uploader.uploadContacts(contactsCopy, "manual")
    }
}
