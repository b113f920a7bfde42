/*
 * Bundles the API endpoints, DAO, history mapper and transaction runner, so history code takes
 * them as one constructor argument.
 */
package app.contacts.factory.dao

import app.cache.di.TransactionRunner
import app.contacts.copy.ContactStoryMapper
import app.network.api.ContactsEndpoints

class ContactsDependencies(
        val contactsApi: ContactsEndpoints,
        val contactsDao: ContactsDao,
        val contactStoryMapper: ContactStoryMapper,
        val transactionRunner: TransactionRunner
)
