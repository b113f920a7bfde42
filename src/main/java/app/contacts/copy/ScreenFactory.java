/*
 * Builds a ContactsCopyViewModel from twenty providers. Twelve resolved values go through the view
 * model's constructor, starting with the presenter and tracker and ending with the
 * ContactsCopyManager and CopyContactsDependencies. Seven more values are assigned to its public
 * fields afterwards, the same post-construction pattern ComponentFactory and SyncFactory use. Each
 * call to get resolves every provider once and returns a new view model.
 */
package app.contacts.copy;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.autoload.AutoLoadRepository;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.contacts.ContactsPlaceholder;
import app.contacts.factory.cache.entry.ResourceProviderHolder;
import app.contacts.factory.cache.entry.ResourcesStringProvider;
import app.contacts.factory.dao.ContactsRepository;
import app.contacts.sync.ContactsCopyManager;
import app.di.providers.ResourcesProvider;
import app.di.storage.MigrationSyncController;
import app.flow.fragment.ResultRouter;
import app.migration.notify.NotifyMigrationClickListener;
import app.permission.PermissionObserver;
import app.upload.Uploader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenFactory implements Factory {
    /**
     * Fields are declared in a different order from the constructor parameters. The constructor
     * maps provider to contactsCopyPresenter and so on through provider20 to router, so edit by
     * name, not by position.
     */
    public final Provider<AutoLoadRepository> autoLoadRepository;
    public final Provider<BlockScreenFactory> blockScreenFactory;
    public final Provider<SelectionJsonConfig> selectionJsonConfig;
    public final Provider<ContactsPlaceholder> contactsPlaceholder;
    public final Provider<CopyContactsDependencies> copyContactsDependencies;
    /**
     * Both the ContactsCopyManager and CopyContactsDependencies are requested, and the view model
     * receives them as separate constructor arguments, the manager eleventh and the dependencies
     * twelfth.
     */
    public final Provider<ContactsCopyManager> contactsCopyManager;
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<ContactsStoryTracker> contactsStoryTracker;
    public final Provider<PermissionObserver> permissionObserver;
    /**
     * Typed as d.b.a.b over ResultRouter. Its value ends up in the view model's routerObservable
     * field, while the plain ResultRouter from router goes to the router field.
     */
    public final Provider<d.b.a.b<ResultRouter>> routerObservable;
    public final Provider<ResultRouter> router;
    public final Provider<ContactsRepository> contactsRepository;
    public final Provider<ScreenEventLogger> analytics;
    public final Provider<ResourceProviderHolder> resourceProviderHolder;
    public final Provider<MigrationSyncController> migrationSyncController;
    public final Provider<NotifyMigrationClickListener> notifyMigrationClickListener;
    public final Provider<ContactsCopyPresenter> contactsCopyPresenter;
    public final Provider<ResourcesStringProvider> resourcesStringProvider;
    public final Provider<Uploader> uploader;
    public final Provider<ResourcesProvider> resourcesProvider;

    /**
     * The first twelve parameters feed the view model's constructor in the same order. Parameter
     * thirteen and parameters fifteen to twenty supply the fields that are set after construction.
     */
    public ScreenFactory(Provider<ContactsCopyPresenter> provider, Provider<ContactsStoryTracker> provider2, Provider<AutoLoadRepository> provider3, Provider<NotifyMigrationClickListener> provider4, Provider<Uploader> provider5, Provider<ContactsRepository> provider6, Provider<ResourceProviderHolder> provider7, Provider<MigrationSyncController> provider8, Provider<ContactsPlaceholder> provider9, Provider<ResourcesStringProvider> provider10, Provider<ContactsCopyManager> provider11, Provider<CopyContactsDependencies> provider12, Provider<NetworkStatusProvider> provider13, Provider<SelectionJsonConfig> provider14, Provider<ResourcesProvider> provider15, Provider<ScreenEventLogger> provider16, Provider<d.b.a.b<ResultRouter>> provider17, Provider<BlockScreenFactory> provider18, Provider<PermissionObserver> provider19, Provider<ResultRouter> provider20) {
        this.contactsCopyPresenter = provider;
        this.contactsStoryTracker = provider2;
        this.autoLoadRepository = provider3;
        this.notifyMigrationClickListener = provider4;
        this.uploader = provider5;
        this.contactsRepository = provider6;
        this.resourceProviderHolder = provider7;
        this.migrationSyncController = provider8;
        this.contactsPlaceholder = provider9;
        this.resourcesStringProvider = provider10;
        this.contactsCopyManager = provider11;
        this.copyContactsDependencies = provider12;
        this.networkStatusProvider = provider13;
        this.selectionJsonConfig = provider14;
        this.resourcesProvider = provider15;
        this.analytics = provider16;
        this.routerObservable = provider17;
        this.blockScreenFactory = provider18;
        this.permissionObserver = provider19;
        this.router = provider20;
    }

    /**
     * Every provider is read once per call, in parameter order, before the view model is created.
     * A provider that throws therefore aborts the build before any view model exists.
     */
    @Override
    public Object get() {
        Provider<ContactsCopyPresenter> provider = this.contactsCopyPresenter;
        ContactsCopyPresenter contactsCopyPresenter = provider.get();
        Provider<ContactsStoryTracker> provider2 = this.contactsStoryTracker;
        ContactsStoryTracker contactsStoryTracker = provider2.get();
        Provider<AutoLoadRepository> provider3 = this.autoLoadRepository;
        AutoLoadRepository autoLoadRepository = provider3.get();
        Provider<NotifyMigrationClickListener> provider4 = this.notifyMigrationClickListener;
        NotifyMigrationClickListener notifyMigrationClickListener = provider4.get();
        Provider<Uploader> provider5 = this.uploader;
        Uploader uploader = provider5.get();
        Provider<ContactsRepository> provider6 = this.contactsRepository;
        ContactsRepository contactsRepository = provider6.get();
        Provider<ResourceProviderHolder> provider7 = this.resourceProviderHolder;
        ResourceProviderHolder resourceProviderHolder = provider7.get();
        Provider<MigrationSyncController> provider8 = this.migrationSyncController;
        MigrationSyncController migrationSyncController = provider8.get();
        Provider<ContactsPlaceholder> provider9 = this.contactsPlaceholder;
        ContactsPlaceholder contactsPlaceholder = provider9.get();
        Provider<ResourcesStringProvider> provider10 = this.resourcesStringProvider;
        ResourcesStringProvider resourcesStringProvider = provider10.get();
        Provider<ContactsCopyManager> provider11 = this.contactsCopyManager;
        ContactsCopyManager contactsCopyManager = provider11.get();
        Provider<CopyContactsDependencies> provider12 = this.copyContactsDependencies;
        CopyContactsDependencies copyContactsDependencies = provider12.get();
        Provider<NetworkStatusProvider> provider13 = this.networkStatusProvider;
        NetworkStatusProvider networkStatusProvider = provider13.get();
        Provider<SelectionJsonConfig> provider14 = this.selectionJsonConfig;
        // resolved, but not injected into the view model
        SelectionJsonConfig selectionJsonConfig = provider14.get();
        Provider<ResourcesProvider> provider15 = this.resourcesProvider;
        ResourcesProvider resourcesProvider = provider15.get();
        Provider<ScreenEventLogger> provider16 = this.analytics;
        ScreenEventLogger screenEventLogger = provider16.get();
        Provider<d.b.a.b<ResultRouter>> provider17 = this.routerObservable;
        d.b.a.b<ResultRouter> observable = provider17.get();
        Provider<BlockScreenFactory> provider18 = this.blockScreenFactory;
        BlockScreenFactory blockScreenFactory = provider18.get();
        Provider<PermissionObserver> provider19 = this.permissionObserver;
        PermissionObserver permissionObserver = provider19.get();
        Provider<ResultRouter> provider20 = this.router;
        ResultRouter resultRouter = provider20.get();
        // Constructor arguments are exactly the first twelve resolved values, in resolution order.
        ContactsCopyViewModel contactsCopyViewModel = new ContactsCopyViewModel(contactsCopyPresenter, contactsStoryTracker, autoLoadRepository, notifyMigrationClickListener, uploader, contactsRepository, resourceProviderHolder, migrationSyncController, contactsPlaceholder, resourcesStringProvider, contactsCopyManager, copyContactsDependencies);
        // These assignments happen after construction. The view model's constructor therefore
        // cannot see networkStatusProvider, resourcesProvider, analytics, routerObservable,
        // blockScreenFactory, permissionObserver or router; they can only be read later.
        contactsCopyViewModel.networkStatusProvider = networkStatusProvider;
        contactsCopyViewModel.resourcesProvider = resourcesProvider;
        contactsCopyViewModel.analytics = screenEventLogger;
        contactsCopyViewModel.routerObservable = observable;
        contactsCopyViewModel.blockScreenFactory = blockScreenFactory;
        contactsCopyViewModel.permissionObserver = permissionObserver;
        contactsCopyViewModel.router = resultRouter;
        return contactsCopyViewModel;
    }
}
