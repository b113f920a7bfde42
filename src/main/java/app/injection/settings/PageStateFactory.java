/*
 * Builds a PushSettingsViewModel each time get() is called. Four dependencies go to its
 * constructor, and seven more are assigned to its public fields afterwards, each read from the
 * matching stored u0.a.a holder at that moment. The constructor only stores the thirteen holders,
 * so no dependency is read until get() runs.
 */
package app.injection.settings;

import app.cache.di.PrefsStore;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionChecker;
import app.permission.PermissionObserver;
import app.core.mobile.features.settings.ResourcesHolder;
import ru.telvolin.twomem.features.more.MoreMenuFactory;
import api.NetworkStatusProvider;

/**
 * Because get() is declared to return Object, callers receive the view model untyped and must cast
 * it.
 */
public final class PageStateFactory implements q0.a.c {
    /**
     * Each holder is public and final, set once by the constructor and read only inside get().
     */
    public final u0.a.a<PrefsStore> database;
    public final u0.a.a<MoreMenuFactory> pageRepository;
    public final u0.a.a<CheckNewMediaUseCase> cacheStore;
    public final u0.a.a<NotificationsChecker> networkClient;
    public final u0.a.a<ResourcesHolder> appConfig;
    public final u0.a.a<NetworkStatusProvider> clock;
    public final u0.a.a<SelectionJsonConfig> sessionState;
    public final u0.a.a<ResourcesProvider> resourceLoader;
    public final u0.a.a<ScreenEventLogger> eventBus;
    public final u0.a.a<d.b.a.b<ResultRouter>> listenerRegistry;
    public final u0.a.a<BlockScreenFactory> analytics;
    public final u0.a.a<PermissionObserver> tracker;
    public final u0.a.a<ResultRouter> userRecord;

    /**
     * No holder is null-checked here, so a null argument surfaces only when get() calls it.
     */
    public PageStateFactory(u0.a.a<PrefsStore> database, u0.a.a<MoreMenuFactory> pageRepository, u0.a.a<CheckNewMediaUseCase> cacheStore, u0.a.a<NotificationsChecker> networkClient, u0.a.a<ResourcesHolder> appConfig, u0.a.a<NetworkStatusProvider> clock, u0.a.a<SelectionJsonConfig> sessionState, u0.a.a<ResourcesProvider> resourceLoader, u0.a.a<ScreenEventLogger> eventBus, u0.a.a<d.b.a.b<ResultRouter>> listenerRegistry, u0.a.a<BlockScreenFactory> analytics, u0.a.a<PermissionObserver> tracker, u0.a.a<ResultRouter> userRecord) {
        this.database = database;
        this.pageRepository = pageRepository;
        this.cacheStore = cacheStore;
        this.networkClient = networkClient;
        this.appConfig = appConfig;
        this.clock = clock;
        this.sessionState = sessionState;
        this.resourceLoader = resourceLoader;
        this.eventBus = eventBus;
        this.listenerRegistry = listenerRegistry;
        this.analytics = analytics;
        this.tracker = tracker;
        this.userRecord = userRecord;
    }

    @Override
    public Object get() {
        // The constructor runs before any of the field assignments below, so it cannot see those
        // seven values yet.
        PushSettingsViewModel instance = new PushSettingsViewModel(this.database.get(), this.pageRepository.get(), this.cacheStore.get(), this.networkClient.get());
        instance.networkStatusProvider = this.clock.get();
        // Obtained but not injected
        this.sessionState.get();
        instance.resourcesProvider = this.resourceLoader.get();
        instance.analytics = this.eventBus.get();
        // cicerone receives the wrapped d.b.a.b<ResultRouter>, while router on the line further
        // down gets a ResultRouter from a separate holder.
        instance.cicerone = this.listenerRegistry.get();
        instance.blockFeatureUseCase = this.analytics.get();
        instance.permissionRequester = this.tracker.get();
        instance.router = this.userRecord.get();
        return instance;
    }

}
