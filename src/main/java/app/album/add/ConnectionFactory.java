/*
 * Builds an AddAlbumViewModel from fourteen held providers, none of which is called until get()
 * runs. Six provider results go into the constructor, and seven more are then written into public
 * fields of the new object. Those seven values exist only after construction has finished. Each
 * get() call queries every provider again and allocates a new view model, so this factory keeps no
 * instance between calls.
 */
package app.album.add;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.content.progress.MediaDialogFactory;
import app.content.progress.MediaMenuFactory;
import app.data.store.MediaRepository;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import app.upload.Uploader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionFactory implements Factory<AddAlbumViewModel> {
    /**
     * Despite its name, this provider yields the CreateAlbumUseCase that becomes the view model's
     * first constructor argument.
     */
    public final Provider<CreateAlbumUseCase> headerProvider;
    public final Provider<AlbumStore> albumStoreProvider;
    public final Provider<MediaDialogFactory> dialogProvider;
    public final Provider<MediaMenuFactory> menuProvider;
    public final Provider<MediaRepository> repositoryProvider;
    public final Provider<Uploader> uploaderProvider;
    public final Provider<NetworkStatusProvider> networkProvider;
    public final Provider<SelectionJsonConfig> selectionConfigProvider;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> analyticsProvider;
    /**
     * Kept apart from routerProvider: this one yields a d.b.a.b wrapping ResultRouter for
     * routerObservable, while routerProvider yields a plain ResultRouter for resultRouter.
     */
    public final Provider<d.b.a.b<ResultRouter>> routerObservableProvider;
    public final Provider<BlockScreenFactory> blockProvider;
    public final Provider<PermissionObserver> permissionProvider;
    public final Provider<ResultRouter> routerProvider;

    /**
     * Only stores the providers. Callers must pass them in exactly this positional order, because
     * each one is later read back by field name.
     */
    public ConnectionFactory(Provider<CreateAlbumUseCase> headerProvider, Provider<AlbumStore> albumStoreProvider, Provider<MediaDialogFactory> dialogProvider, Provider<MediaMenuFactory> menuProvider, Provider<MediaRepository> repositoryProvider, Provider<Uploader> uploaderProvider, Provider<NetworkStatusProvider> networkProvider, Provider<SelectionJsonConfig> selectionConfigProvider, Provider<ResourcesProvider> resourcesProvider, Provider<ScreenEventLogger> analyticsProvider, Provider<d.b.a.b<ResultRouter>> routerObservableProvider, Provider<BlockScreenFactory> blockProvider, Provider<PermissionObserver> permissionProvider, Provider<ResultRouter> routerProvider){
        this.headerProvider = headerProvider;
        this.albumStoreProvider = albumStoreProvider;
        this.dialogProvider = dialogProvider;
        this.menuProvider = menuProvider;
        this.repositoryProvider = repositoryProvider;
        this.uploaderProvider = uploaderProvider;
        this.networkProvider = networkProvider;
        this.selectionConfigProvider = selectionConfigProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerObservableProvider = routerObservableProvider;
        this.blockProvider = blockProvider;
        this.permissionProvider = permissionProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public AddAlbumViewModel get(){
        // Java evaluates these arguments left to right, so the six providers are queried in this
        // order, and their order must match AddAlbumViewModel's constructor parameters.
        AddAlbumViewModel addAlbumViewModel = new AddAlbumViewModel(this.headerProvider.get(), this.albumStoreProvider.get(), this.dialogProvider.get(), this.menuProvider.get(), this.repositoryProvider.get(), this.uploaderProvider.get());
        // These fields are set after the constructor returns, so code running inside
        // AddAlbumViewModel's constructor cannot yet see any of the injected values below.
        addAlbumViewModel.networkStatusProvider = this.networkProvider.get();
        SelectionJsonConfig selectionJsonConfig = this.selectionConfigProvider.get();
        addAlbumViewModel.resourcesProvider = this.resourcesProvider.get();
        addAlbumViewModel.screenEventLogger = this.analyticsProvider.get();
        addAlbumViewModel.routerObservable = this.routerObservableProvider.get();
        addAlbumViewModel.blockScreenFactory = this.blockProvider.get();
        addAlbumViewModel.permissionObserver = this.permissionProvider.get();
        addAlbumViewModel.resultRouter = this.routerProvider.get();
        // The view model is returned only after all seven field assignments, so callers receive a
        // fully populated instance.
        return addAlbumViewModel;
    }
}
