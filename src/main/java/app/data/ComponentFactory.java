/*
 * Creates a new SecurityPresenter on each get() call. A SecurityManager is passed to its
 * constructor, and the network status, resources, analytics, router observable, block-screen
 * factory, permission observer and router are then assigned to its public fields. All nine sources
 * are given once at construction and are only read inside get(). The returned value is typed
 * Object, so callers cast it.
 */
package app.data;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;

public final class ComponentFactory implements q0.a.c {
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> cacheDaoProvider;
    public final u0.a.a<SecurityManager> dataSourceProvider;
    public final u0.a.a<ResourcesProvider> resProvider;
    public final u0.a.a<ScreenEventLogger> analyticsProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> routerObservableProvider;
    public final u0.a.a<BlockScreenFactory> blockScreenFactoryProvider;
    public final u0.a.a<PermissionObserver> permissionObserverProvider;
    public final u0.a.a<ResultRouter> routerProvider;

    /**
     * The SecurityManager source comes first in the argument list even though its field is
     * declared third; the rest follow field order, so callers must follow this signature, not the
     * field layout.
     */
    public ComponentFactory(u0.a.a<SecurityManager> provider, u0.a.a<NetworkStatusProvider> provider2, u0.a.a<SelectionJsonConfig> provider3, u0.a.a<ResourcesProvider> provider4, u0.a.a<ScreenEventLogger> provider5, u0.a.a<d.b.a.b<ResultRouter>> provider6, u0.a.a<BlockScreenFactory> provider7, u0.a.a<PermissionObserver> provider8, u0.a.a<ResultRouter> provider9) {
        this.dataSourceProvider = provider;
        this.networkStatusProvider = provider2;
        this.cacheDaoProvider = provider3;
        this.resProvider = provider4;
        this.analyticsProvider = provider5;
        this.routerObservableProvider = provider6;
        this.blockScreenFactoryProvider = provider7;
        this.permissionObserverProvider = provider8;
        this.routerProvider = provider9;
    }

    @Override
    public Object get() {
        // The SecurityManager is fetched before the instance exists because it is the only
        // constructor argument; every other dependency is set afterwards on fields, so the
        // constructor cannot use them.
        SecurityManager securityManagerDataSource = this.dataSourceProvider.get();
        SecurityPresenter mvpPresenter = new SecurityPresenter(securityManagerDataSource);
        NetworkStatusProvider networkStatusProvider = this.networkStatusProvider.get();
        mvpPresenter.networkStatusProvider = networkStatusProvider;
        SelectionJsonConfig errorServletRouterHttpApiDispatcher = this.cacheDaoProvider.get();
        ResourcesProvider resourcesProvider = this.resProvider.get();
        mvpPresenter.resourcesProvider = resourcesProvider;
        ScreenEventLogger sharedElementAnimationTracker = this.analyticsProvider.get();
        mvpPresenter.analytics = sharedElementAnimationTracker;
        d.b.a.b<ResultRouter> observable = this.routerObservableProvider.get();
        mvpPresenter.routerObservable = observable;
        BlockScreenFactory blockScreenFactory = this.blockScreenFactoryProvider.get();
        mvpPresenter.blockScreenFactory = blockScreenFactory;
        PermissionObserver permissionObserver = this.permissionObserverProvider.get();
        mvpPresenter.permissionObserver = permissionObserver;
        ResultRouter appRouter = this.routerProvider.get();
        mvpPresenter.router = appRouter;
        // Each call yields a distinct instance; whether the injected objects are shared between
        // instances depends on the sources.
        return mvpPresenter;
    }
}
