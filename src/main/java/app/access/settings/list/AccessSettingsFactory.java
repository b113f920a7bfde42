/*
 * Builds a fully wired AccessSettingsViewModel each time get() is called. The constructor stores
 * eleven sources and fetches nothing. get() then calls each source once, in field order. It passes
 * the first three values to the view model's constructor and assigns most of the rest straight
 * onto its fields. No view model is kept between calls.
 */
package app.access.settings.list;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.media.album.show.ShareUseCase;
import app.permission.PermissionObserver;
import app.settings.data.ShareRepository;

/**
 * All fields are public and final, so they are set once in the constructor and read by get().
 */
public final class AccessSettingsFactory implements q0.a.c {
    public final u0.a.a<AccessListItemFactory> dataSourceProvider;
    public final u0.a.a<ShareUseCase> codeGeneratorProvider;
    public final u0.a.a<ShareRepository> daoProvider;
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> cacheDaoProvider;
    public final u0.a.a<ResourcesProvider> resProvider;
    public final u0.a.a<ScreenEventLogger> analyticsProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> routerObservableProvider;
    public final u0.a.a<BlockScreenFactory> blockScreenFactoryProvider;
    public final u0.a.a<PermissionObserver> permissionObserverProvider;
    public final u0.a.a<ResultRouter> routerProvider;

    /**
     * Arguments map by position: provider becomes dataSourceProvider, provider11 becomes
     * routerProvider. A swapped argument of the same type would still compile but would wire the
     * wrong source.
     */
    public AccessSettingsFactory(u0.a.a<AccessListItemFactory> provider, u0.a.a<ShareUseCase> provider2, u0.a.a<ShareRepository> provider3, u0.a.a<NetworkStatusProvider> provider4, u0.a.a<SelectionJsonConfig> provider5, u0.a.a<ResourcesProvider> provider6, u0.a.a<ScreenEventLogger> provider7, u0.a.a<d.b.a.b<ResultRouter>> provider8, u0.a.a<BlockScreenFactory> provider9, u0.a.a<PermissionObserver> provider10, u0.a.a<ResultRouter> provider11) {
        this.dataSourceProvider = provider;
        this.codeGeneratorProvider = provider2;
        this.daoProvider = provider3;
        this.networkStatusProvider = provider4;
        this.cacheDaoProvider = provider5;
        this.resProvider = provider6;
        this.analyticsProvider = provider7;
        this.routerObservableProvider = provider8;
        this.blockScreenFactoryProvider = provider9;
        this.permissionObserverProvider = provider10;
        this.routerProvider = provider11;
    }

    /**
     * Each call makes a new AccessSettingsViewModel, so two callers never share one.
     */
    @Override
    public Object get() {
        AccessListItemFactory settingsDataSource = this.dataSourceProvider.get();
        ShareUseCase qrCodeGenerator = this.codeGeneratorProvider.get();
        ShareRepository settingsDao = this.daoProvider.get();
        // Only these three values reach the constructor. The fields set below are assigned after
        // construction, so the constructor cannot read them.
        AccessSettingsViewModel mvpPresenter = new AccessSettingsViewModel(settingsDataSource, qrCodeGenerator, settingsDao);
        NetworkStatusProvider networkStatusProvider = this.networkStatusProvider.get();
        mvpPresenter.networkStatusProvider = networkStatusProvider;
        SelectionJsonConfig errorServletRouterHttpApiDispatcher = this.cacheDaoProvider.get();
        ResourcesProvider resourcesProvider = this.resProvider.get();
        mvpPresenter.resourcesProvider = resourcesProvider;
        ScreenEventLogger sharedElementAnimationTracker = this.analyticsProvider.get();
        mvpPresenter.analytics = sharedElementAnimationTracker;
        // The router is wired twice, through two separate sources: once as this wrapped value and
        // once as a plain ResultRouter below.
        d.b.a.b<ResultRouter> observable = this.routerObservableProvider.get();
        mvpPresenter.routerObservable = observable;
        BlockScreenFactory blockScreenFactory = this.blockScreenFactoryProvider.get();
        mvpPresenter.blockScreenFactory = blockScreenFactory;
        PermissionObserver permissionObserver = this.permissionObserverProvider.get();
        mvpPresenter.permissionObserver = permissionObserver;
        ResultRouter appRouter = this.routerProvider.get();
        mvpPresenter.router = appRouter;
        // By this point every field set above holds a value, and the result is returned as Object.
        return mvpPresenter;
    }
}
