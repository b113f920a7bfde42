/*
 * Builds a ReportViewModel on each get() call from eighteen sources held in final fields. The
 * first ten are read in field order and passed to the constructor. Seven public fields on the
 * instance are then set from the rest. sessionState2 is read between clock and resourceLoader and
 * its value is dropped. The constructor only stores the sources, so nothing is read until get()
 * runs.
 */
package app.settings;

import app.cache.factory.PreferenceTracker;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.content.progress.MediaDialogFactory;
import app.offline.OfflineUseCase;
import app.permission.PermissionChecker;
import app.permission.PermissionObserver;
import app.feature.user.dao.UserRepository;
import app.autoload.AutoLoadRepository;
import app.core.mobile.features.tariff.TariffResourcesHolder;
import app.provider.limits.TariffSetup;
import api.NetworkStatusProvider;
import app.network.api.TariffApi2;

public final class ReportFactory implements q0.a.c {
    public final u0.a.a<UserRepository> pageService;
    /**
     * Holds a PreferenceTracker that reaches the ReportViewModel constructor, unlike sessionState2
     * below.
     */
    public final u0.a.a<PreferenceTracker> sessionState;
    public final u0.a.a<AutoLoadRepository> pageCache;
    public final u0.a.a<OfflineUseCase> mediaLoader;
    public final u0.a.a<MediaDialogFactory> dataStore;
    public final u0.a.a<TariffResourcesHolder> viewModel;
    public final u0.a.a<CacheResources> cacheStore;
    public final u0.a.a<TariffApi2> networkState;
    public final u0.a.a<TariffSetup> clientService;
    public final u0.a.a<PermissionChecker> networkClient;
    public final u0.a.a<NetworkStatusProvider> clock;
    /**
     * Holds the SelectionJsonConfig source, read in get() after clock; its value goes to no field
     * of the instance.
     */
    public final u0.a.a<SelectionJsonConfig> sessionState2;
    public final u0.a.a<ResourcesProvider> resourceLoader;
    public final u0.a.a<ScreenEventLogger> eventBus;
    public final u0.a.a<d.b.a.b<ResultRouter>> listenerRegistry;
    public final u0.a.a<BlockScreenFactory> analytics;
    public final u0.a.a<PermissionObserver> tracker;
    public final u0.a.a<ResultRouter> userRecord;

    /**
     * Assigns each of the eighteen sources to the field of the same name and reads none of them.
     */
    public ReportFactory(u0.a.a<UserRepository> pageService, u0.a.a<PreferenceTracker> sessionState, u0.a.a<AutoLoadRepository> pageCache, u0.a.a<OfflineUseCase> mediaLoader, u0.a.a<MediaDialogFactory> dataStore, u0.a.a<TariffResourcesHolder> viewModel, u0.a.a<CacheResources> cacheStore, u0.a.a<TariffApi2> networkState, u0.a.a<TariffSetup> clientService, u0.a.a<PermissionChecker> networkClient, u0.a.a<NetworkStatusProvider> clock, u0.a.a<SelectionJsonConfig> sessionState2, u0.a.a<ResourcesProvider> resourceLoader, u0.a.a<ScreenEventLogger> eventBus, u0.a.a<d.b.a.b<ResultRouter>> listenerRegistry, u0.a.a<BlockScreenFactory> analytics, u0.a.a<PermissionObserver> tracker, u0.a.a<ResultRouter> userRecord) {
        this.pageService = pageService;
        this.sessionState = sessionState;
        this.pageCache = pageCache;
        this.mediaLoader = mediaLoader;
        this.dataStore = dataStore;
        this.viewModel = viewModel;
        this.cacheStore = cacheStore;
        this.networkState = networkState;
        this.clientService = clientService;
        this.networkClient = networkClient;
        this.clock = clock;
        this.sessionState2 = sessionState2;
        this.resourceLoader = resourceLoader;
        this.eventBus = eventBus;
        this.listenerRegistry = listenerRegistry;
        this.analytics = analytics;
        this.tracker = tracker;
        this.userRecord = userRecord;
    }

    @Override
    public Object get() {
        // The ten arguments are evaluated left to right in the same order as the fields, so
        // pageService through networkClient are all read before any assignment below. Each
        // position follows ReportViewModel's constructor parameters.
        ReportViewModel instance = new ReportViewModel(this.pageService.get(), this.sessionState.get(), this.pageCache.get(), this.mediaLoader.get(), this.dataStore.get(), this.viewModel.get(), this.cacheStore.get(), this.networkState.get(), this.clientService.get(), this.networkClient.get());
        // Field assignments run after the constructor returns, so ReportViewModel's constructor
        // cannot use networkStatusProvider or the six fields set after it.
        instance.networkStatusProvider = this.clock.get();
        // Obtained but not injected
        this.sessionState2.get();
        // The sessionState2 call above sits between clock and resourceLoader, so moving it would
        // change the order in which the sources are read.
        instance.resourcesProvider = this.resourceLoader.get();
        instance.analytics = this.eventBus.get();
        instance.cicerone = this.listenerRegistry.get();
        instance.blockFeatureUseCase = this.analytics.get();
        instance.permissionRequester = this.tracker.get();
        // The last source read: router gets a plain ResultRouter, while cicerone got the
        // d.b.a.b-wrapped one from listenerRegistry.
        instance.router = this.userRecord.get();
        return instance;
    }

}
