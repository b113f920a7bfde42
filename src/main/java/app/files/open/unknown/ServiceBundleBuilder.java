/*
 * Assembles an UnknownFileViewModel. Unlike the other builders, it creates the view model with no
 * arguments, so every dependency arrives afterwards through public field assignment. There are
 * fifteen assignments in all, each pulled from one stored u0.a.a in a fixed order. The field set
 * matches ShowMediaItemHolder and FilesSelectionFragment. get() returns a new instance each time,
 * typed as Object.
 */
package app.files.open.unknown;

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

public final class ServiceBundleBuilder implements q0.a.c {

    /**
     * Names mislead here too: configProvider carries the NetworkStatusProvider, fileProvider the
     * SelectionJsonConfig, and bindingProvider the DownloadHandler, so go by the generic type.
     */
    public final u0.a.a<NetworkStatusProvider> configProvider;
    public final u0.a.a<SelectionJsonConfig> fileProvider;
    public final u0.a.a<ResourcesProvider> stateProvider;
    public final u0.a.a<ScreenEventLogger> resourceProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> busProvider;
    public final u0.a.a<BlockScreenFactory> cacheProvider;
    public final u0.a.a<PermissionObserver> sinkProvider;
    public final u0.a.a<ResultRouter> eventProvider;
    public final u0.a.a<FileRepository> loaderProvider;
    public final u0.a.a<ResourceFormatter> listProvider;
    public final u0.a.a<FilesShareUseCase> schedulerProvider;
    public final u0.a.a<FolderSelectionTracker> registryProvider;
    public final u0.a.a<ActionMenuProvider> storeProvider;
    public final u0.a.a<TrashDependencies> factoryProvider;
    public final u0.a.a<DownloadHandler> bindingProvider;
    public final u0.a.a<Context> contextProvider;

    /**
     * The sixteen sources have distinct generic types, so misordered arguments do not compile.
     * None are null-checked, so a null one fails only inside get().
     */
    public ServiceBundleBuilder(u0.a.a<NetworkStatusProvider> configProvider, u0.a.a<SelectionJsonConfig> fileProvider, u0.a.a<ResourcesProvider> stateProvider, u0.a.a<ScreenEventLogger> resourceProvider, u0.a.a<d.b.a.b<ResultRouter>> busProvider, u0.a.a<BlockScreenFactory> cacheProvider, u0.a.a<PermissionObserver> sinkProvider, u0.a.a<ResultRouter> eventProvider, u0.a.a<FileRepository> loaderProvider, u0.a.a<ResourceFormatter> listProvider, u0.a.a<FilesShareUseCase> schedulerProvider, u0.a.a<FolderSelectionTracker> registryProvider, u0.a.a<ActionMenuProvider> storeProvider, u0.a.a<TrashDependencies> factoryProvider, u0.a.a<DownloadHandler> bindingProvider, u0.a.a<Context> contextProvider) {
        this.configProvider = configProvider;
        this.fileProvider = fileProvider;
        this.stateProvider = stateProvider;
        this.resourceProvider = resourceProvider;
        this.busProvider = busProvider;
        this.cacheProvider = cacheProvider;
        this.sinkProvider = sinkProvider;
        this.eventProvider = eventProvider;
        this.loaderProvider = loaderProvider;
        this.listProvider = listProvider;
        this.schedulerProvider = schedulerProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.factoryProvider = factoryProvider;
        this.bindingProvider = bindingProvider;
        this.contextProvider = contextProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // Because the constructor takes nothing, any of these fields read during construction
        // still hold their defaults; the view model is configured only once the assignments below
        // finish.
        UnknownFileViewModel unknownFileViewModel = new UnknownFileViewModel();
        unknownFileViewModel.networkStatusProvider = this.configProvider.get();
        // obtained but not stored on the instance
        SelectionJsonConfig selectionJsonConfig = this.fileProvider.get();
        unknownFileViewModel.resourcesProvider = this.stateProvider.get();
        unknownFileViewModel.analytics = this.resourceProvider.get();
        unknownFileViewModel.routerObservable = this.busProvider.get();
        unknownFileViewModel.blockScreenFactory = this.cacheProvider.get();
        unknownFileViewModel.permissionObserver = this.sinkProvider.get();
        unknownFileViewModel.router = this.eventProvider.get();
        // The file-handling dependencies start here: repository, formatter, sharing, selection
        // tracking, action menu, trash and downloads, with the Context last.
        unknownFileViewModel.fileRepository = this.loaderProvider.get();
        unknownFileViewModel.resourceFormatter = this.listProvider.get();
        unknownFileViewModel.filesShareUseCase = this.schedulerProvider.get();
        unknownFileViewModel.folderSelectionTracker = this.registryProvider.get();
        unknownFileViewModel.actionMenuProvider = this.storeProvider.get();
        unknownFileViewModel.trashDependencies = this.factoryProvider.get();
        unknownFileViewModel.downloadHandler = this.bindingProvider.get();
        unknownFileViewModel.context = this.contextProvider.get();
        // An exception from any source leaves get() before this line, so callers never receive a
        // partly filled view model.
        return unknownFileViewModel;
    }
}
