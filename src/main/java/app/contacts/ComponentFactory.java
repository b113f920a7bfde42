/*
 * Builds a ContactsFlowScreen for injection. The constructor keeps eight providers. Each call to
 * get pulls one value from each provider, creates a new screen with its no-argument constructor,
 * and then assigns values to seven of the screen's fields before returning it. The screen is
 * filled by field assignment rather than through its constructor, so those fields are set only
 * after the object exists.
 */
package app.contacts;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names do not follow the types they hold. For example, analytics holds the
 * BlockScreenFactory provider and clock holds the PermissionObserver provider, so match fields by
 * their declared type when changing the wiring.
 */
public final class ComponentFactory implements Factory {
    public final Provider<NetworkStatusProvider> api;
    public final Provider<BlockScreenFactory> analytics;
    public final Provider<SelectionJsonConfig> database;
    public final Provider<PermissionObserver> clock;
    public final Provider<ScreenEventLogger> network;
    public final Provider<ResultRouter> scheduler;
    public final Provider<ResourcesProvider> preferences;
    public final Provider<d.b.a.b<ResultRouter>> sessionProvider;

    /**
     * Parameters arrive in a different order from the field declarations: the
     * NetworkStatusProvider provider comes first and the ResultRouter provider last. Each one is
     * stored under the field of its own type.
     */
    public ComponentFactory(Provider<NetworkStatusProvider> provider, Provider<SelectionJsonConfig> provider2, Provider<ResourcesProvider> provider3, Provider<ScreenEventLogger> provider4, Provider<d.b.a.b<ResultRouter>> provider5, Provider<BlockScreenFactory> provider6, Provider<PermissionObserver> provider7, Provider<ResultRouter> provider8) {
        this.api = provider;
        this.database = provider2;
        this.preferences = provider3;
        this.network = provider4;
        this.sessionProvider = provider5;
        this.analytics = provider6;
        this.clock = provider7;
        this.scheduler = provider8;
    }

    /**
     * Every provider is asked for a value on each call. Whether screens share instances therefore
     * depends on how each provider is bound, but the returned screen is always a new object.
     */
    @Override
    public Object get() {
        Provider<NetworkStatusProvider> provider = this.api;
        NetworkStatusProvider networkStatusProvider = provider.get();
        Provider<SelectionJsonConfig> provider2 = this.database;
        // resolved, but not injected into the screen
        SelectionJsonConfig selectionJsonConfig = provider2.get();
        Provider<ResourcesProvider> provider3 = this.preferences;
        ResourcesProvider resourcesProvider = provider3.get();
        Provider<ScreenEventLogger> provider4 = this.network;
        ScreenEventLogger screenEventLogger = provider4.get();
        Provider<d.b.a.b<ResultRouter>> provider5 = this.sessionProvider;
        d.b.a.b<ResultRouter> observable = provider5.get();
        Provider<BlockScreenFactory> provider6 = this.analytics;
        BlockScreenFactory blockScreenFactory = provider6.get();
        Provider<PermissionObserver> provider7 = this.clock;
        PermissionObserver permissionObserver = provider7.get();
        Provider<ResultRouter> provider8 = this.scheduler;
        ResultRouter resultRouter = provider8.get();
        // The screen is built with no arguments, so its injected fields stay unset until the
        // assignments below run, and its constructor cannot rely on them.
        ContactsFlowScreen contactsFlowScreen = new ContactsFlowScreen();
        contactsFlowScreen.networkStatusProvider = networkStatusProvider;
        contactsFlowScreen.resourcesProvider = resourcesProvider;
        contactsFlowScreen.analytics = screenEventLogger;
        contactsFlowScreen.routerObservable = observable;
        contactsFlowScreen.blockScreenFactory = blockScreenFactory;
        contactsFlowScreen.permissionObserver = permissionObserver;
        contactsFlowScreen.router = resultRouter;
        return contactsFlowScreen;
    }
}
