/*
 * Builds a WriteToUsPresenter on each get() call. The SharedPreferences, UserApi and
 * UserRepository sources go to its constructor, then seven public fields are set from the
 * remaining eight sources. The SelectionJsonConfig source is read between clock and resourceLoader
 * and its value is discarded. All eleven sources are read once per call in field order.
 */
package app.support;

import android.content.SharedPreferences;

import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import app.feature.user.dao.UserRepository;
import api.NetworkStatusProvider;
import app.network.api.UserApi;

public final class SessionFactory implements q0.a.c {
    public final u0.a.a<SharedPreferences> preferences;
    public final u0.a.a<UserApi> tokenStore;
    public final u0.a.a<UserRepository> userService;
    public final u0.a.a<NetworkStatusProvider> clock;
    public final u0.a.a<SelectionJsonConfig> sessionState;
    public final u0.a.a<ResourcesProvider> resourceLoader;
    public final u0.a.a<ScreenEventLogger> eventBus;
    public final u0.a.a<d.b.a.b<ResultRouter>> listenerRegistry;
    public final u0.a.a<BlockScreenFactory> analytics;
    public final u0.a.a<PermissionObserver> tracker;
    public final u0.a.a<ResultRouter> userRecord;

    /**
     * Only stores the eleven sources; no get() runs here.
     */
    public SessionFactory(u0.a.a<SharedPreferences> preferences, u0.a.a<UserApi> tokenStore, u0.a.a<UserRepository> userService, u0.a.a<NetworkStatusProvider> clock, u0.a.a<SelectionJsonConfig> sessionState, u0.a.a<ResourcesProvider> resourceLoader, u0.a.a<ScreenEventLogger> eventBus, u0.a.a<d.b.a.b<ResultRouter>> listenerRegistry, u0.a.a<BlockScreenFactory> analytics, u0.a.a<PermissionObserver> tracker, u0.a.a<ResultRouter> userRecord) {
        this.preferences = preferences;
        this.tokenStore = tokenStore;
        this.userService = userService;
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
        // Arguments are read left to right, so preferences, tokenStore and userService are fetched
        // before clock. The presenter's constructor runs before any field below is set, so it
        // cannot see those fields.
        WriteToUsPresenter instance = new WriteToUsPresenter(this.preferences.get(), this.tokenStore.get(), this.userService.get());
        instance.networkStatusProvider = this.clock.get();
        // Obtained but not injected
        this.sessionState.get();
        // The sessionState call above has already run; resourceLoader and the sources after it
        // follow in declaration order.
        instance.resourcesProvider = this.resourceLoader.get();
        instance.analytics = this.eventBus.get();
        instance.cicerone = this.listenerRegistry.get();
        instance.blockFeatureUseCase = this.analytics.get();
        instance.permissionRequester = this.tracker.get();
        // router receives a plain ResultRouter from userRecord, while cicerone above holds the
        // d.b.a.b-wrapped one from listenerRegistry.
        instance.router = this.userRecord.get();
        return instance;
    }

}
