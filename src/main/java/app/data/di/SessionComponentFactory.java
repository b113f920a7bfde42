/*
 * Creates a new PinEnterScreenFactory on each get() call through its no-argument constructor. It
 * then fills the instance's public fields with the network status provider, resources, analytics,
 * router observable, block-screen factory, permission observer and router taken from the held
 * sources. The eight sources are set once in the constructor, in the same order as the fields are
 * declared, and are only read in get().
 */
package app.data.di;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;

public final class SessionComponentFactory implements q0.a.c {
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> cacheDaoProvider;
    public final u0.a.a<ResourcesProvider> resProvider;
    public final u0.a.a<ScreenEventLogger> analyticsProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> routerObservableProvider;
    public final u0.a.a<BlockScreenFactory> blockScreenFactoryProvider;
    public final u0.a.a<PermissionObserver> permissionObserverProvider;
    public final u0.a.a<ResultRouter> routerProvider;

    public SessionComponentFactory(u0.a.a<NetworkStatusProvider> provider, u0.a.a<SelectionJsonConfig> provider2, u0.a.a<ResourcesProvider> provider3, u0.a.a<ScreenEventLogger> provider4, u0.a.a<d.b.a.b<ResultRouter>> provider5, u0.a.a<BlockScreenFactory> provider6, u0.a.a<PermissionObserver> provider7, u0.a.a<ResultRouter> provider8) {
        this.networkStatusProvider = provider;
        this.cacheDaoProvider = provider2;
        this.resProvider = provider3;
        this.analyticsProvider = provider4;
        this.routerObservableProvider = provider5;
        this.blockScreenFactoryProvider = provider6;
        this.permissionObserverProvider = provider7;
        this.routerProvider = provider8;
    }

    @Override
    public Object get() {
        // With no constructor arguments, every dependency arrives by field assignment and is
        // absent until the assignments below finish.
        PinEnterScreenFactory mvpPresenter = new PinEnterScreenFactory();
        NetworkStatusProvider networkStatusProvider = this.networkStatusProvider.get();
        mvpPresenter.networkStatusProvider = networkStatusProvider;
        SelectionJsonConfig cache = this.cacheDaoProvider.get();
        ResourcesProvider resourcesProvider = this.resProvider.get();
        mvpPresenter.resourcesProvider = resourcesProvider;
        ScreenEventLogger analytics = this.analyticsProvider.get();
        mvpPresenter.analytics = analytics;
        d.b.a.b<ResultRouter> resultObservable = this.routerObservableProvider.get();
        mvpPresenter.routerObservable = resultObservable;
        BlockScreenFactory raiseWKScreenViewModel = this.blockScreenFactoryProvider.get();
        mvpPresenter.blockScreenFactory = raiseWKScreenViewModel;
        PermissionObserver permObserver = this.permissionObserverProvider.get();
        mvpPresenter.permissionObserver = permObserver;
        ResultRouter router = this.routerProvider.get();
        mvpPresenter.router = router;
        // Each call returns a distinct instance.
        return mvpPresenter;
    }
}
