/*
 * Creates a new PinPresenter on every get() call. A SecurityManager and a GetStartFlowUseCase are
 * fetched and passed to its constructor. The network status, resources, analytics, router
 * observable, block-screen factory, permission observer and router are then fetched and written
 * into its public fields. The ten sources are fixed when the factory is built and only read
 * afterwards, and the result is returned as Object.
 */
package app.data.di;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.data.SecurityManager;
import app.di.presenter.GetStartFlowUseCase;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;

public final class ModuleComponentFactory implements q0.a.c {
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> cacheDaoProvider;
    public final u0.a.a<SecurityManager> dataSourceProvider;
    public final u0.a.a<GetStartFlowUseCase> resetActivationProvider;
    public final u0.a.a<ResourcesProvider> resProvider;
    public final u0.a.a<ScreenEventLogger> analyticsProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> routerObservableProvider;
    public final u0.a.a<BlockScreenFactory> blockScreenFactoryProvider;
    public final u0.a.a<PermissionObserver> permissionObserverProvider;
    public final u0.a.a<ResultRouter> routerProvider;

    /**
     * The two constructor dependencies come first, ahead of the field-injection sources, while the
     * fields themselves are declared in a different order; calls must match this parameter list.
     */
    public ModuleComponentFactory(u0.a.a<SecurityManager> provider, u0.a.a<GetStartFlowUseCase> provider2, u0.a.a<NetworkStatusProvider> provider3, u0.a.a<SelectionJsonConfig> provider4, u0.a.a<ResourcesProvider> provider5, u0.a.a<ScreenEventLogger> provider6, u0.a.a<d.b.a.b<ResultRouter>> provider7, u0.a.a<BlockScreenFactory> provider8, u0.a.a<PermissionObserver> provider9, u0.a.a<ResultRouter> provider10) {
        this.dataSourceProvider = provider;
        this.resetActivationProvider = provider2;
        this.networkStatusProvider = provider3;
        this.cacheDaoProvider = provider4;
        this.resProvider = provider5;
        this.analyticsProvider = provider6;
        this.routerObservableProvider = provider7;
        this.blockScreenFactoryProvider = provider8;
        this.permissionObserverProvider = provider9;
        this.routerProvider = provider10;
    }

    @Override
    public Object get() {
        // The SecurityManager and then the GetStartFlowUseCase must exist before the instance,
        // matching PinPresenter's parameter order.
        SecurityManager securityManagerDataSource = this.dataSourceProvider.get();
        GetStartFlowUseCase clearMvpViewStateUseCaseFactory = this.resetActivationProvider.get();
        PinPresenter mvpPresenter = new PinPresenter(securityManagerDataSource, clearMvpViewStateUseCaseFactory);
        // Values from here on land in public fields after construction, so PinPresenter's
        // constructor sees them unset.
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
        return mvpPresenter;
    }
}
