/*
 * Builds a TariffScreenPresenter with the same thirteen holders and the same two-stage wiring as
 * TariffPresenterFactory. Five dependencies pass through the constructor, then seven are written
 * into public fields of the new object. Nothing is resolved when the factory is created; each
 * get() call resolves every holder afresh and returns a separate presenter.
 */
package app.provider.limits;

import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import app.data.SecurityManager;
import api.NetworkStatusProvider;
import app.network.api.TariffApi2;

public final class TariffScreenFactory implements q0.a.c {
    /**
     * The first five holders, up to and including tariffApi2, are constructor inputs; the rest are
     * applied as field assignments.
     */
    public final u0.a.a<TariffPresenterDeps> tariffPresenterDeps;
    public final u0.a.a<TariffSetup> tariffSetup;
    public final u0.a.a<ResourcesHolder> resourcesHolder;
    public final u0.a.a<SecurityManager> securityManager;
    public final u0.a.a<TariffApi2> tariffApi2;
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> selectionJsonConfig;
    public final u0.a.a<ResourcesProvider> resourcesProvider;
    public final u0.a.a<ScreenEventLogger> analytics;
    /**
     * Resolves to a d.b.a.b over ResultRouter, which is assigned alongside the plain ResultRouter
     * from the last holder.
     */
    public final u0.a.a<d.b.a.b<ResultRouter>> resultRouterObservable;
    public final u0.a.a<BlockScreenFactory> blockScreenFactory;
    public final u0.a.a<PermissionObserver> permissionObserver;
    public final u0.a.a<ResultRouter> resultRouter;

    public TariffScreenFactory(u0.a.a<TariffPresenterDeps> tariffPresenterDeps, u0.a.a<TariffSetup> tariffSetup, u0.a.a<ResourcesHolder> resourcesHolder, u0.a.a<SecurityManager> securityManager, u0.a.a<TariffApi2> tariffApi2, u0.a.a<NetworkStatusProvider> networkStatusProvider, u0.a.a<SelectionJsonConfig> selectionJsonConfig, u0.a.a<ResourcesProvider> resourcesProvider, u0.a.a<ScreenEventLogger> analytics, u0.a.a<d.b.a.b<ResultRouter>> resultRouterObservable, u0.a.a<BlockScreenFactory> blockScreenFactory, u0.a.a<PermissionObserver> permissionObserver, u0.a.a<ResultRouter> resultRouter) {
        this.tariffPresenterDeps = tariffPresenterDeps;
        this.tariffSetup = tariffSetup;
        this.resourcesHolder = resourcesHolder;
        this.securityManager = securityManager;
        this.tariffApi2 = tariffApi2;
        this.networkStatusProvider = networkStatusProvider;
        this.selectionJsonConfig = selectionJsonConfig;
        this.resourcesProvider = resourcesProvider;
        this.analytics = analytics;
        this.resultRouterObservable = resultRouterObservable;
        this.blockScreenFactory = blockScreenFactory;
        this.permissionObserver = permissionObserver;
        this.resultRouter = resultRouter;
    }

    @Override
    public Object get() {
        // Arguments resolve left to right, so TariffPresenterDeps is requested first and
        // TariffApi2 last among the constructor inputs. Their order must match the
        // TariffScreenPresenter constructor.
        TariffScreenPresenter result = new TariffScreenPresenter(this.tariffPresenterDeps.get(), this.tariffSetup.get(), this.resourcesHolder.get(), this.securityManager.get(), this.tariffApi2.get());
        // These assignments happen after the constructor returns, so logic inside that constructor
        // cannot see the network status provider, the logger, the routers or the other
        // field-injected values.
        result.networkStatusProvider = this.networkStatusProvider.get();
        // Resolved but not assigned to the presenter
        this.selectionJsonConfig.get();
        result.resourcesProvider = this.resourcesProvider.get();
        result.analytics = this.analytics.get();
        result.resultRouterObservable = this.resultRouterObservable.get();
        result.blockScreenFactory = this.blockScreenFactory.get();
        result.permissionObserver = this.permissionObserver.get();
        result.resultRouter = this.resultRouter.get();
        // get() is typed as Object, so a caller needs a cast to reach TariffScreenPresenter
        // members.
        return result;
    }
}
