/*
 * Bundles the mapper, device writer, uploader, contacts storage and transaction runner used by the
 * restore consumers and by ContactsHistoryLoadAction, which reads them through its parent's deps.
 */
package app.contacts.copy

import app.cache.di.TransactionRunner
import app.contacts.factory.dao.ContactsDependencies
import app.contacts.sync.ContactsBackupUploader
import app.contacts.sync.ContactsCopyManager

class CopyContactsDependencies(
        val contactStoryMapper: ContactStoryMapper,
        val downloadContactsToDeviceUseCase: ContactsCopyManager,
        val uploadContactsUseCase: ContactsBackupUploader,
        val contactHistoryRepository: ContactsDependencies,
        val transactionRunner: TransactionRunner
)
