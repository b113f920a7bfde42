/*
 * Creates a BlockViewModel on each get() call with a no-argument constructor and injects eight
 * dependencies through its public fields, reading each injected source once per call. The
 * profileProvider source feeds blockScreenFactory, and sessionProvider2 feeds permissionRequester.
 * Each call returns a separate view model.
 */
package app.block;

import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.permission.PermissionObserver;

public final class AccountFactory implements q0.a.c {
    public final u0.a.a<NetworkStatusProvider> sessionProvider;
    public final u0.a.a<SelectionJsonConfig> provider;
    public final u0.a.a<ResourcesProvider> stepsFactoryProvider;
    public final u0.a.a<ScreenEventLogger> settingsProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> locatorProvider;
    public final u0.a.a<BlockScreenFactory> profileProvider;
    public final u0.a.a<PermissionObserver> sessionProvider2;
    public final u0.a.a<ResultRouter> appProvider;

    /**
     * sessionProvider and sessionProvider2 are separate sources of different types. The first
     * yields the NetworkStatusProvider and the second the PermissionObserver.
     */
    public AccountFactory(u0.a.a<NetworkStatusProvider> sessionProvider, u0.a.a<SelectionJsonConfig> provider, u0.a.a<ResourcesProvider> stepsFactoryProvider, u0.a.a<ScreenEventLogger> settingsProvider, u0.a.a<d.b.a.b<ResultRouter>> locatorProvider, u0.a.a<BlockScreenFactory> profileProvider, u0.a.a<PermissionObserver> sessionProvider2, u0.a.a<ResultRouter> appProvider) {
        this.sessionProvider = sessionProvider;
        this.provider = provider;
        this.stepsFactoryProvider = stepsFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.locatorProvider = locatorProvider;
        this.profileProvider = profileProvider;
        this.sessionProvider2 = sessionProvider2;
        this.appProvider = appProvider;
    }

    @Override
    public Object get() {
        // The view model receives its dependencies only after construction, so its constructor
        // cannot use any of them.
        BlockViewModel blockViewModel = new BlockViewModel();
        blockViewModel.networkStatusProvider = this.sessionProvider.get();
        SelectionJsonConfig selectionJsonConfig = this.provider.get();
        blockViewModel.resourcesProvider = this.stepsFactoryProvider.get();
        blockViewModel.analytics = this.settingsProvider.get();
        blockViewModel.routerObservable = this.locatorProvider.get();
        blockViewModel.blockScreenFactory = this.profileProvider.get();
        blockViewModel.permissionRequester = this.sessionProvider2.get();
        // The view model is returned only once all eight fields are set.
        blockViewModel.router = this.appProvider.get();
        return blockViewModel;
    }
}
