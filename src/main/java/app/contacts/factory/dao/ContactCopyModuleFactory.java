/*
 * Builds a ContactsRepository from eleven collaborators: a Context, a PrefsStore,
 * ContactsEndpoints, a ContactsStore, a ContactsDao, a ContactCopyMapper, a ContactMapper, a
 * ResourcesProvider, a LocalContactsReader, a TransactionRunner and a TrashApi. Providers are
 * captured by the constructor or by the static create method. get resolves all of them and returns
 * a new repository per call.
 */
package app.contacts.factory.dao;

import android.content.Context;

import app.cache.di.PrefsStore;
import app.cache.di.TransactionRunner;
import app.contacts.sync.ContactCopyMapper;
import app.contacts.sync.ContactMapper;
import app.di.providers.ResourcesProvider;
import app.network.api.ContactsEndpoints;
import app.network.api.TrashApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactCopyModuleFactory implements Factory {
    public final Provider<Context> context;
    public final Provider<PrefsStore> prefsStore;
    public final Provider<ContactsEndpoints> contactsEndpoints;
    /**
     * ContactsStore is the interface ContactCopyDaoImpl implements. Whatever this provider yields
     * is passed to the repository as its fourth argument.
     */
    public final Provider<ContactsStore> contactsStore;
    public final Provider<ContactsDao> contactsDao;
    public final Provider<ContactCopyMapper> contactCopyMapper;
    public final Provider<ContactMapper> contactMapper;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<LocalContactsReader> localContactsReader;
    public final Provider<TransactionRunner> transactionRunner;
    public final Provider<TrashApi> trashApi;

    /**
     * Each parameter is stored in the field of the same type, in declaration order.
     */
    public ContactCopyModuleFactory(Provider<Context> provider, Provider<PrefsStore> provider2, Provider<ContactsEndpoints> provider3, Provider<ContactsStore> provider4, Provider<ContactsDao> provider5, Provider<ContactCopyMapper> provider6, Provider<ContactMapper> provider7, Provider<ResourcesProvider> provider8, Provider<LocalContactsReader> provider9, Provider<TransactionRunner> provider10, Provider<TrashApi> provider11) {
        this.context = provider;
        this.prefsStore = provider2;
        this.contactsEndpoints = provider3;
        this.contactsStore = provider4;
        this.contactsDao = provider5;
        this.contactCopyMapper = provider6;
        this.contactMapper = provider7;
        this.resourcesProvider = provider8;
        this.localContactsReader = provider9;
        this.transactionRunner = provider10;
        this.trashApi = provider11;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same eleven providers in the
     * same order. It adds no caching or checks, so a null provider surfaces only when get
     * dereferences it.
     */
    public static ContactCopyModuleFactory create(Provider<Context> provider, Provider<PrefsStore> provider2, Provider<ContactsEndpoints> provider3, Provider<ContactsStore> provider4, Provider<ContactsDao> provider5, Provider<ContactCopyMapper> provider6, Provider<ContactMapper> provider7, Provider<ResourcesProvider> provider8, Provider<LocalContactsReader> provider9, Provider<TransactionRunner> provider10, Provider<TrashApi> provider11) {
        return new ContactCopyModuleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Providers are queried in parameter order, one value each per call. An exception from any
     * provider stops the build before the repository is constructed.
     */
    @Override
    public Object get() {
        Provider<Context> provider = this.context;
        Context context2 = provider.get();
        Provider<PrefsStore> provider2 = this.prefsStore;
        PrefsStore prefsStore2 = provider2.get();
        Provider<ContactsEndpoints> provider3 = this.contactsEndpoints;
        ContactsEndpoints contactsEndpoints2 = provider3.get();
        Provider<ContactsStore> provider4 = this.contactsStore;
        ContactsStore contactsStore2 = provider4.get();
        Provider<ContactsDao> provider5 = this.contactsDao;
        ContactsDao contactsDao2 = provider5.get();
        Provider<ContactCopyMapper> provider6 = this.contactCopyMapper;
        ContactCopyMapper contactCopyMapper2 = provider6.get();
        Provider<ContactMapper> provider7 = this.contactMapper;
        ContactMapper contactMapper2 = provider7.get();
        Provider<ResourcesProvider> provider8 = this.resourcesProvider;
        ResourcesProvider resourcesProvider2 = provider8.get();
        Provider<LocalContactsReader> provider9 = this.localContactsReader;
        LocalContactsReader localContactsReader2 = provider9.get();
        Provider<TransactionRunner> provider10 = this.transactionRunner;
        TransactionRunner transactionRunner2 = provider10.get();
        Provider<TrashApi> provider11 = this.trashApi;
        TrashApi trashApi2 = provider11.get();
        // Arguments mirror this factory's parameter order. Adding a dependency therefore means
        // updating the fields, the parameter lists of the constructor and create, and this call
        // together.
        return new ContactsRepository(context2, prefsStore2, contactsEndpoints2, contactsStore2, contactsDao2, contactCopyMapper2, contactMapper2, resourcesProvider2, localContactsReader2, transactionRunner2, trashApi2);
    }
}
