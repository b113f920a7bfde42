/*
 * Assembles CopyContactsDependencies from five collaborators: a ContactStoryMapper, a
 * ContactsCopyManager, a ContactsBackupUploader, ContactsDependencies and a TransactionRunner. The
 * constructor only stores their providers, so nothing is resolved until get is called. At that
 * point each provider is queried once per call and a new instance is returned.
 */
package app.contacts.copy;

import app.cache.di.TransactionRunner;
import app.contacts.factory.dao.ContactsDependencies;
import app.contacts.sync.ContactsBackupUploader;
import app.contacts.sync.ContactsCopyManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EntryFactory implements Factory {
    /**
     * Field names differ from what they hold: database carries the ContactsCopyManager provider,
     * network the uploader, clock the ContactsDependencies provider and scheduler the
     * TransactionRunner provider.
     */
    public final Provider<ContactStoryMapper> source;
    public final Provider<ContactsCopyManager> database;
    public final Provider<ContactsBackupUploader> network;
    public final Provider<ContactsDependencies> clock;
    public final Provider<TransactionRunner> scheduler;

    public EntryFactory(Provider<ContactStoryMapper> provider, Provider<ContactsCopyManager> provider2, Provider<ContactsBackupUploader> provider3, Provider<ContactsDependencies> provider4, Provider<TransactionRunner> provider5) {
        this.source = provider;
        this.database = provider2;
        this.network = provider3;
        this.clock = provider4;
        this.scheduler = provider5;
    }

    /**
     * Values are resolved in constructor-parameter order and passed to CopyContactsDependencies
     * positionally in that same order, so reorder either side only together with the other.
     */
    @Override
    public Object get() {
        Provider<ContactStoryMapper> provider = this.source;
        ContactStoryMapper contactStoryMapper = provider.get();
        Provider<ContactsCopyManager> provider2 = this.database;
        ContactsCopyManager contactsCopyManager = provider2.get();
        Provider<ContactsBackupUploader> provider3 = this.network;
        ContactsBackupUploader contactsBackupUploader = provider3.get();
        Provider<ContactsDependencies> provider4 = this.clock;
        ContactsDependencies contactsDependencies = provider4.get();
        Provider<TransactionRunner> provider5 = this.scheduler;
        TransactionRunner transactionRunner = provider5.get();
        return new CopyContactsDependencies(contactStoryMapper, contactsCopyManager, contactsBackupUploader, contactsDependencies, transactionRunner);
    }
}
