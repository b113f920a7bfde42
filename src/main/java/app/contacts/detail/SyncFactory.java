/*
 * Builds a ContactDetailViewModel for injection. SyncSettings and a ContactsCopyManager are passed
 * to its constructor. Seven further values are assigned to its public fields after construction:
 * the NetworkStatusProvider, ResourcesProvider, ScreenEventLogger, the d.b.a.b value,
 * BlockScreenFactory, PermissionObserver and ResultRouter. Each get call resolves all ten
 * providers and returns a new view model.
 */
package app.contacts.detail;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.contacts.detail.domain.SyncSettings;
import app.contacts.sync.ContactsCopyManager;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names mostly do not describe their types. analytics holds BlockScreenFactory, api
 * NetworkStatusProvider, database SelectionJsonConfig, clock PermissionObserver, network
 * ScreenEventLogger, scheduler ResultRouter, preferences ResourcesProvider and sessionProvider the
 * d.b.a.b value.
 */
public final class SyncFactory implements Factory {
    public final Provider<BlockScreenFactory> analytics;
    public final Provider<NetworkStatusProvider> api;
    public final Provider<SelectionJsonConfig> database;
    public final Provider<PermissionObserver> clock;
    public final Provider<ScreenEventLogger> network;
    public final Provider<ResultRouter> scheduler;
    /**
     * syncRepository holds a ContactsCopyManager, whose value becomes the view model's second
     * constructor argument.
     */
    public final Provider<ContactsCopyManager> syncRepository;
    public final Provider<SyncSettings> syncSettings;
    public final Provider<ResourcesProvider> preferences;
    public final Provider<d.b.a.b<ResultRouter>> sessionProvider;

    /**
     * The first two parameters feed the view model's constructor. The remaining eight follow the
     * same sequence ComponentFactory's constructor uses for its screen.
     */
    public SyncFactory(Provider<SyncSettings> provider, Provider<ContactsCopyManager> provider2, Provider<NetworkStatusProvider> provider3, Provider<SelectionJsonConfig> provider4, Provider<ResourcesProvider> provider5, Provider<ScreenEventLogger> provider6, Provider<d.b.a.b<ResultRouter>> provider7, Provider<BlockScreenFactory> provider8, Provider<PermissionObserver> provider9, Provider<ResultRouter> provider10) {
        this.syncSettings = provider;
        this.syncRepository = provider2;
        this.api = provider3;
        this.database = provider4;
        this.preferences = provider5;
        this.network = provider6;
        this.sessionProvider = provider7;
        this.analytics = provider8;
        this.clock = provider9;
        this.scheduler = provider10;
    }

    @Override
    public Object get() {
        Provider<SyncSettings> provider = this.syncSettings;
        SyncSettings syncSettings = provider.get();
        Provider<ContactsCopyManager> provider2 = this.syncRepository;
        ContactsCopyManager contactsCopyManager = provider2.get();
        Provider<NetworkStatusProvider> provider3 = this.api;
        NetworkStatusProvider networkStatusProvider = provider3.get();
        Provider<SelectionJsonConfig> provider4 = this.database;
        // resolved, but not injected into the view model
        SelectionJsonConfig selectionJsonConfig = provider4.get();
        Provider<ResourcesProvider> provider5 = this.preferences;
        ResourcesProvider resourcesProvider = provider5.get();
        Provider<ScreenEventLogger> provider6 = this.network;
        ScreenEventLogger screenEventLogger = provider6.get();
        Provider<d.b.a.b<ResultRouter>> provider7 = this.sessionProvider;
        d.b.a.b<ResultRouter> observable = provider7.get();
        Provider<BlockScreenFactory> provider8 = this.analytics;
        BlockScreenFactory blockScreenFactory = provider8.get();
        Provider<PermissionObserver> provider9 = this.clock;
        PermissionObserver permissionObserver = provider9.get();
        Provider<ResultRouter> provider10 = this.scheduler;
        ResultRouter resultRouter = provider10.get();
        // Only syncSettings and the ContactsCopyManager are constructor arguments, so only these
        // two are available to the view model from construction; the fields below are set
        // afterwards.
        ContactDetailViewModel contactDetailViewModel = new ContactDetailViewModel(syncSettings, contactsCopyManager);
        contactDetailViewModel.networkStatusProvider = networkStatusProvider;
        contactDetailViewModel.resourcesProvider = resourcesProvider;
        contactDetailViewModel.analytics = screenEventLogger;
        contactDetailViewModel.routerObservable = observable;
        contactDetailViewModel.blockScreenFactory = blockScreenFactory;
        contactDetailViewModel.permissionObserver = permissionObserver;
        contactDetailViewModel.router = resultRouter;
        return contactDetailViewModel;
    }
}
