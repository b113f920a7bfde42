/*
 * Builds a FilesSelectionFragment. get() constructs it around a FilesSearchPager, the type
 * CacheFactory.get() produces. It then sets fifteen public fields on it from the stored u0.a.a
 * sources, the same set the ShowMediaItemHolder and UnknownFileViewModel builders fill. Each call
 * yields a new fragment, returned as Object for the caller to cast, and nothing is cached in this
 * class.
 */
package app.files.search;

import android.content.Context;

import analytics.ScreenEventLogger;
import api.NetworkStatusProvider;
import app.block.BlockScreenFactory;
import app.cache.factory.SelectionJsonConfig;
import app.di.context.DownloadHandler;
import app.di.factories.FilesShareUseCase;
import app.di.factories.FolderSelectionTracker;
import app.files.data.FileRepository;
import app.files.selection.ActionMenuProvider;
import app.files.selection.ResourceFormatter;
import app.files.selection.TrashDependencies;
import app.di.providers.ResourcesProvider;
import app.flow.fragment.ResultRouter;
import app.permission.PermissionObserver;

public final class CacheComponentFactory implements q0.a.c {

    /**
     * Supplies the pager passed to the fragment's constructor; every other source feeds a field
     * after construction.
     */
    public final u0.a.a<FilesSearchPager> cacheProvider;
    /**
     * Names are shuffled relative to the similar builders. Here sessionProvider yields the
     * ResourcesProvider, stateProvider the ScreenEventLogger, resourceProvider the
     * BlockScreenFactory and configProvider the ResourceFormatter, so match by generic type when
     * editing.
     */
    public final u0.a.a<NetworkStatusProvider> hostProvider;
    public final u0.a.a<SelectionJsonConfig> clientProvider;
    public final u0.a.a<ResourcesProvider> sessionProvider;
    public final u0.a.a<ScreenEventLogger> stateProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> busProvider;
    public final u0.a.a<BlockScreenFactory> resourceProvider;
    public final u0.a.a<PermissionObserver> sinkProvider;
    public final u0.a.a<ResultRouter> eventProvider;
    public final u0.a.a<FileRepository> loaderProvider;
    public final u0.a.a<ResourceFormatter> configProvider;
    public final u0.a.a<FilesShareUseCase> listProvider;
    public final u0.a.a<FolderSelectionTracker> schedulerProvider;
    public final u0.a.a<ActionMenuProvider> factoryProvider;
    public final u0.a.a<TrashDependencies> bindingProvider;
    public final u0.a.a<DownloadHandler> storeProvider;
    public final u0.a.a<Context> contextProvider;

    /**
     * The seventeen distinct generic types make the argument order compiler-checked. Null sources
     * are accepted here and fail only when get() dereferences them.
     */
    public CacheComponentFactory(u0.a.a<FilesSearchPager> cacheProvider, u0.a.a<NetworkStatusProvider> hostProvider, u0.a.a<SelectionJsonConfig> clientProvider, u0.a.a<ResourcesProvider> sessionProvider, u0.a.a<ScreenEventLogger> stateProvider, u0.a.a<d.b.a.b<ResultRouter>> busProvider, u0.a.a<BlockScreenFactory> resourceProvider, u0.a.a<PermissionObserver> sinkProvider, u0.a.a<ResultRouter> eventProvider, u0.a.a<FileRepository> loaderProvider, u0.a.a<ResourceFormatter> configProvider, u0.a.a<FilesShareUseCase> listProvider, u0.a.a<FolderSelectionTracker> schedulerProvider, u0.a.a<ActionMenuProvider> factoryProvider, u0.a.a<TrashDependencies> bindingProvider, u0.a.a<DownloadHandler> storeProvider, u0.a.a<Context> contextProvider) {
        this.cacheProvider = cacheProvider;
        this.hostProvider = hostProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
        this.busProvider = busProvider;
        this.resourceProvider = resourceProvider;
        this.sinkProvider = sinkProvider;
        this.eventProvider = eventProvider;
        this.loaderProvider = loaderProvider;
        this.configProvider = configProvider;
        this.listProvider = listProvider;
        this.schedulerProvider = schedulerProvider;
        this.factoryProvider = factoryProvider;
        this.bindingProvider = bindingProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // Only the pager exists while the fragment's constructor runs, and the fields assigned
        // below still hold their defaults at that point.
        FilesSelectionFragment filesSelectionFragment = new FilesSelectionFragment(this.cacheProvider.get());
        filesSelectionFragment.networkStatusProvider = this.hostProvider.get();
        // obtained but not stored on the instance
        SelectionJsonConfig selectionJsonConfig = this.clientProvider.get();
        filesSelectionFragment.resourcesProvider = this.sessionProvider.get();
        filesSelectionFragment.analytics = this.stateProvider.get();
        filesSelectionFragment.routerObservable = this.busProvider.get();
        filesSelectionFragment.blockScreenFactory = this.resourceProvider.get();
        filesSelectionFragment.permissionObserver = this.sinkProvider.get();
        filesSelectionFragment.router = this.eventProvider.get();
        // From here the assignments supply file operations: repository, formatting, sharing,
        // folder selection, action menu, trash and downloads, with the Context set last.
        filesSelectionFragment.fileRepository = this.loaderProvider.get();
        filesSelectionFragment.resourceFormatter = this.configProvider.get();
        filesSelectionFragment.filesShareUseCase = this.listProvider.get();
        filesSelectionFragment.folderSelectionTracker = this.schedulerProvider.get();
        filesSelectionFragment.actionMenuProvider = this.factoryProvider.get();
        filesSelectionFragment.trashDependencies = this.bindingProvider.get();
        filesSelectionFragment.downloadHandler = this.storeProvider.get();
        filesSelectionFragment.context = this.contextProvider.get();
        // If any source throws, the half-populated fragment is discarded and never returned.
        return filesSelectionFragment;
    }
}
