/*
 * Creates ContactsDependencies from ContactsEndpoints, a ContactsDao, a ContactStoryMapper and a
 * TransactionRunner. The four providers are kept as given and resolved only inside get, which
 * builds a new ContactsDependencies per call with the values in constructor order.
 */
package app.contacts.factory.dao;

import app.cache.di.TransactionRunner;
import app.contacts.copy.ContactStoryMapper;
import app.network.api.ContactsEndpoints;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CopyRepositoryFactory implements Factory {
    public final Provider<ContactsEndpoints> contactsEndpoints;
    public final Provider<ContactsDao> contactsDao;
    /**
     * This is the ContactStoryMapper type from app.contacts.copy, the same type
     * ContactsStoreFactory builds from a ResourcesProvider.
     */
    public final Provider<ContactStoryMapper> contactStoryMapper;
    public final Provider<TransactionRunner> transactionRunner;

    public CopyRepositoryFactory(Provider<ContactsEndpoints> provider, Provider<ContactsDao> provider2, Provider<ContactStoryMapper> provider3, Provider<TransactionRunner> provider4) {
        this.contactsEndpoints = provider;
        this.contactsDao = provider2;
        this.contactStoryMapper = provider3;
        this.transactionRunner = provider4;
    }

    /**
     * Nothing is cached between calls, so any sharing of the DAO or the transaction runner with
     * other objects depends on how their providers are bound.
     */
    @Override
    public Object get() {
        Provider<ContactsEndpoints> provider = this.contactsEndpoints;
        ContactsEndpoints contactsEndpoints = provider.get();
        Provider<ContactsDao> provider2 = this.contactsDao;
        ContactsDao contactsDao = provider2.get();
        Provider<ContactStoryMapper> provider3 = this.contactStoryMapper;
        ContactStoryMapper contactStoryMapper = provider3.get();
        Provider<TransactionRunner> provider4 = this.transactionRunner;
        TransactionRunner transactionRunner = provider4.get();
        return new ContactsDependencies(contactsEndpoints, contactsDao, contactStoryMapper, transactionRunner);
    }
}
