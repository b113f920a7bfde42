/*
 * Creates a ContactsCopyPresenter by resolving five dependencies: a ContactsAutoLoadPermission, a
 * ContactsRepository, a SearchResultBuilder, a TrackMigrationInfoUseCase and a
 * SwitchOptionsRepository. Providers are held from construction and read only inside get, which
 * builds a separate presenter on each call.
 */
package app.contacts.copy;

import app.contacts.factory.cache.entry.SearchResultBuilder;
import app.contacts.factory.dao.ContactsRepository;
import app.di.storage.TrackMigrationInfoUseCase;
import app.features.switchoptions.SwitchOptionsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory {
    public final Provider<ContactsAutoLoadPermission> contactsAutoLoadPermission;
    public final Provider<ContactsRepository> contactsRepository;
    public final Provider<SearchResultBuilder> searchResultBuilder;
    public final Provider<TrackMigrationInfoUseCase> trackMigrationInfoUseCase;
    public final Provider<SwitchOptionsRepository> switchOptionsRepository;

    /**
     * Here each field is named after the type it holds. Parameters are stored in declaration
     * order, which is also the order the presenter's constructor receives them.
     */
    public PresenterFactory(Provider<ContactsAutoLoadPermission> provider, Provider<ContactsRepository> provider2, Provider<SearchResultBuilder> provider3, Provider<TrackMigrationInfoUseCase> provider4, Provider<SwitchOptionsRepository> provider5) {
        this.contactsAutoLoadPermission = provider;
        this.contactsRepository = provider2;
        this.searchResultBuilder = provider3;
        this.trackMigrationInfoUseCase = provider4;
        this.switchOptionsRepository = provider5;
    }

    /**
     * Because providers are read on every call, collaborators are shared between presenters only
     * if their providers return the same instance. The presenter itself is never reused by this
     * factory.
     */
    @Override
    public Object get() {
        Provider<ContactsAutoLoadPermission> provider = this.contactsAutoLoadPermission;
        ContactsAutoLoadPermission contactsAutoLoadPermission = provider.get();
        Provider<ContactsRepository> provider2 = this.contactsRepository;
        ContactsRepository contactsRepository = provider2.get();
        Provider<SearchResultBuilder> provider3 = this.searchResultBuilder;
        SearchResultBuilder searchResultBuilder = provider3.get();
        Provider<TrackMigrationInfoUseCase> provider4 = this.trackMigrationInfoUseCase;
        TrackMigrationInfoUseCase trackMigrationInfoUseCase = provider4.get();
        Provider<SwitchOptionsRepository> provider5 = this.switchOptionsRepository;
        SwitchOptionsRepository switchOptionsRepository = provider5.get();
        return new ContactsCopyPresenter(contactsAutoLoadPermission, contactsRepository, searchResultBuilder, trackMigrationInfoUseCase, switchOptionsRepository);
    }
}
