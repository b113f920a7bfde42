/*
 * Assembles a FilesSyncViewModel for file selection: the SyncManager goes through the constructor,
 * and the other resolved dependencies are assigned to public fields of the new view model
 * afterwards. Each get call resolves all nine providers in declaration order and returns a fresh
 * instance, so calls share only what the providers themselves return.
 */
package app.files.selection;

import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import app.provider.cache.SyncManager;
import api.NetworkStatusProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory {
    public final Provider<SyncManager> syncManager;
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<SelectionJsonConfig> selectionJsonConfig;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> screenEventLogger;
    public final Provider<d.b.a.b<ResultRouter>> routerObservable;
    public final Provider<BlockScreenFactory> blockScreenFactory;
    public final Provider<PermissionObserver> permissionObserver;
    public final Provider<ResultRouter> resultRouter;

    /**
     * The nine providers are taken positionally and stored one to one; provider6 supplies the
     * routerObservable field, whose type argument is ResultRouter.
     */
    public ClientFactory(Provider<SyncManager> provider, Provider<NetworkStatusProvider> provider2, Provider<SelectionJsonConfig> provider3, Provider<ResourcesProvider> provider4, Provider<ScreenEventLogger> provider5, Provider<d.b.a.b<ResultRouter>> provider6, Provider<BlockScreenFactory> provider7, Provider<PermissionObserver> provider8, Provider<ResultRouter> provider9) {
        this.syncManager = provider;
        this.networkStatusProvider = provider2;
        this.selectionJsonConfig = provider3;
        this.resourcesProvider = provider4;
        this.screenEventLogger = provider5;
        this.routerObservable = provider6;
        this.blockScreenFactory = provider7;
        this.permissionObserver = provider8;
        this.resultRouter = provider9;
    }

    @Override
    public Object get() {
        // The fields below are set after the constructor has returned, so the constructor body
        // cannot rely on any of them; code that needs them must run later.
        FilesSyncViewModel presenter = new FilesSyncViewModel(syncManager.get());

        presenter.networkStatusProvider = networkStatusProvider.get();
        // resolved but not stored on the view model
        SelectionJsonConfig view = selectionJsonConfig.get();
        presenter.resourcesProvider = resourcesProvider.get();
        presenter.screenEventLogger = screenEventLogger.get();
        presenter.routerObservable = routerObservable.get();
        presenter.blockScreenFactory = blockScreenFactory.get();
        presenter.permissionObserver = permissionObserver.get();
        // resultRouter and routerObservable come from separate providers, so the view model holds
        // both the ResultRouter itself and the d.b.a.b value parameterised by it.
        presenter.resultRouter = resultRouter.get();

        return presenter;
    }
}
