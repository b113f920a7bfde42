/*
 * Builds an AlbumListViewModel from fourteen held providers. Six results feed the constructor: an
 * AlbumsTracker, the album content and delete use cases, AlbumsDependencies, a MediaDialogFactory
 * and a BaseSchedulerExecutor. Seven more results are then assigned to public fields of the new
 * object. Providers are queried only inside get(), and every call returns a freshly allocated view
 * model. The field-injected values are therefore absent while the view model's own constructor
 * runs.
 */
package app.albums.list;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.album.data.AlbumContentUseCase;
import app.album.data.AlbumDeleteUseCase;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.content.progress.MediaDialogFactory;
import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityFactory implements Factory<AlbumListViewModel> {
    /**
     * Despite its name, this provider yields the AlbumsTracker passed as the view model's first
     * constructor argument.
     */
    public final Provider<AlbumsTracker> presenterProvider;
    /**
     * Yields the AlbumContentUseCase given as the second constructor argument, whatever the field
     * name suggests.
     */
    public final Provider<AlbumContentUseCase> adapterProvider;
    public final Provider<AlbumsDependencies> dependenciesProvider;
    public final Provider<MediaDialogFactory> dialogProvider;
    public final Provider<AlbumDeleteUseCase> deleteUseCaseProvider;
    public final Provider<BaseSchedulerExecutor> schedulerExecutorProvider;
    public final Provider<NetworkStatusProvider> networkProvider;
    public final Provider<SelectionJsonConfig> selectionConfigProvider;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<ScreenEventLogger> analyticsProvider;
    /**
     * Yields a d.b.a.b wrapping ResultRouter for routerObservable, kept distinct from
     * routerProvider, which feeds resultRouter with a plain ResultRouter.
     */
    public final Provider<d.b.a.b<ResultRouter>> routerObservableProvider;
    public final Provider<BlockScreenFactory> blockProvider;
    public final Provider<PermissionObserver> permissionProvider;
    public final Provider<ResultRouter> routerProvider;

    /**
     * Only stores providers. The positional order matters because get() reads each provider back
     * by field name when ordering constructor arguments and field assignments.
     */
    public ActivityFactory(Provider<AlbumsTracker> presenterProvider, Provider<AlbumContentUseCase> adapterProvider, Provider<AlbumsDependencies> dependenciesProvider, Provider<MediaDialogFactory> dialogProvider, Provider<AlbumDeleteUseCase> deleteUseCaseProvider, Provider<BaseSchedulerExecutor> schedulerExecutorProvider, Provider<NetworkStatusProvider> networkProvider, Provider<SelectionJsonConfig> selectionConfigProvider, Provider<ResourcesProvider> resourcesProvider, Provider<ScreenEventLogger> analyticsProvider, Provider<d.b.a.b<ResultRouter>> routerObservableProvider, Provider<BlockScreenFactory> blockProvider, Provider<PermissionObserver> permissionProvider, Provider<ResultRouter> routerProvider){
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.dialogProvider = dialogProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.schedulerExecutorProvider = schedulerExecutorProvider;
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
    public AlbumListViewModel get() {
        // Arguments are evaluated left to right, and their order must match AlbumListViewModel's
        // constructor parameter order.
        AlbumListViewModel albumListViewModel = new AlbumListViewModel(this.presenterProvider.get(), this.adapterProvider.get(), this.dependenciesProvider.get(), this.dialogProvider.get(), this.deleteUseCaseProvider.get(), this.schedulerExecutorProvider.get());
        // These assignments run after construction, so the view model's constructor cannot rely on
        // any of these seven injected values.
        albumListViewModel.networkStatusProvider = this.networkProvider.get();
        SelectionJsonConfig selectionJsonConfig = this.selectionConfigProvider.get();
        albumListViewModel.resourcesProvider = this.resourcesProvider.get();
        albumListViewModel.screenEventLogger = this.analyticsProvider.get();
        albumListViewModel.routerObservable = this.routerObservableProvider.get();
        albumListViewModel.blockScreenFactory = this.blockProvider.get();
        albumListViewModel.permissionObserver = this.permissionProvider.get();
        albumListViewModel.resultRouter = this.routerProvider.get();
        // The view model is returned only once all field assignments are complete.
        return albumListViewModel;
    }
}
