/*
 * Assembles a MediaAddViewModel in two stages. Four suppliers feed its constructor, and then seven
 * more are resolved and written into public fields of the new object. A SelectionJsonConfig
 * supplier is resolved between them and its result is discarded. Each get() call repeats the whole
 * sequence and returns a new view model.
 */
package app.di.data;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.providers.ResourcesProvider;
import app.duplicate.state.DuplicateInteractor;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import app.provider.limits.dao.TariffRepository;

public final class ViewModelFactory implements q0.a.c {

    /**
     * Carries the AlbumsDependencies type that LoaderFactory constructs. Likewise, albumsState
     * carries the AlbumsState type that RepositoryFactory constructs.
     */
    public final u0.a.a<AlbumsDependencies> albumsDependencies;
    public final u0.a.a<TariffRepository> tariffRepository;
    public final u0.a.a<DuplicateInteractor> duplicateInteractor;
    public final u0.a.a<AlbumsState> albumsState;
    public final u0.a.a<NetworkStatusProvider> networkStatusProvider;
    public final u0.a.a<SelectionJsonConfig> selectionConfig;
    public final u0.a.a<ResourcesProvider> resourcesProvider;
    public final u0.a.a<ScreenEventLogger> screenEventLogger;
    /**
     * Supplies the d.b.a.b<ResultRouter> value that ends up in resultRouterStream. It is kept
     * apart from the plain ResultRouter that resultRouter supplies.
     */
    public final u0.a.a<d.b.a.b<ResultRouter>> observable;
    public final u0.a.a<BlockScreenFactory> blockScreenFactory;
    public final u0.a.a<PermissionObserver> permissionObserver;
    public final u0.a.a<ResultRouter> resultRouter;

    public ViewModelFactory(u0.a.a<AlbumsDependencies> albumsDependencies,
                         u0.a.a<TariffRepository> tariffRepository,
                         u0.a.a<DuplicateInteractor> duplicateInteractor,
                         u0.a.a<AlbumsState> albumsState,
                         u0.a.a<NetworkStatusProvider> networkStatusProvider,
                         u0.a.a<SelectionJsonConfig> selectionConfig,
                         u0.a.a<ResourcesProvider> resourcesProvider,
                         u0.a.a<ScreenEventLogger> screenEventLogger,
                         u0.a.a<d.b.a.b<ResultRouter>> observable,
                         u0.a.a<BlockScreenFactory> blockScreenFactory,
                         u0.a.a<PermissionObserver> permissionObserver,
                         u0.a.a<ResultRouter> resultRouter) {
        this.albumsDependencies = albumsDependencies;
        this.tariffRepository = tariffRepository;
        this.duplicateInteractor = duplicateInteractor;
        this.albumsState = albumsState;
        this.networkStatusProvider = networkStatusProvider;
        this.selectionConfig = selectionConfig;
        this.resourcesProvider = resourcesProvider;
        this.screenEventLogger = screenEventLogger;
        this.observable = observable;
        this.blockScreenFactory = blockScreenFactory;
        this.permissionObserver = permissionObserver;
        this.resultRouter = resultRouter;
    }

    @Override
    public Object get() {
        // Only these four suppliers go through the constructor. The fields below are assigned
        // after the constructor returns, so code inside the MediaAddViewModel constructor cannot
        // see the values this factory sets.
        MediaAddViewModel instance = new MediaAddViewModel(
                albumsDependencies.get(),
                tariffRepository.get(),
                duplicateInteractor.get(),
                albumsState.get());
        // The fields are filled in the order the suppliers were passed to this factory. Any effect
        // of resolving a supplier, including the discarded one, therefore happens at exactly that
        // point in the sequence.
        instance.networkStatusProvider = networkStatusProvider.get();
        // Resolved, but not stored on the instance.
        selectionConfig.get();
        instance.resourcesProvider = resourcesProvider.get();
        instance.screenEventLogger = screenEventLogger.get();
        instance.resultRouterStream = observable.get();
        instance.blockScreenFactory = blockScreenFactory.get();
        instance.permissionObserver = permissionObserver.get();
        instance.resultRouter = resultRouter.get();
        // If any get() above throws, the exception propagates and no view model is returned.
        return instance;
    }
}
