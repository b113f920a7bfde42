/*
 * Assembles a ShowMediaItemHolder. get() builds it around a MediaFileHolder, which is the type
 * ResourceFactory.get() produces. It then assigns fifteen more public fields one by one from the
 * stored u0.a.a sources, covering network state, resources, analytics, routing, blocking,
 * permissions, file access, sharing, selection, action menus, trash, downloads and the Context.
 * Every call returns a new holder typed as Object, so the caller casts it.
 */
package app.files.open.media;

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

public final class AppComponentFactory implements q0.a.c {

    /**
     * This is the source of the single constructor argument; every other source feeds a field
     * assignment after construction instead.
     */
    public final u0.a.a<MediaFileHolder> appProvider;
    /**
     * Names such as hostProvider, bindingProvider or storeProvider do not describe what they
     * carry, so use the generic type as the guide; for example, hostProvider yields the
     * NetworkStatusProvider.
     */
    public final u0.a.a<NetworkStatusProvider> hostProvider;
    public final u0.a.a<SelectionJsonConfig> sessionProvider;
    public final u0.a.a<ResourcesProvider> stateProvider;
    public final u0.a.a<ScreenEventLogger> resourceProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> busProvider;
    public final u0.a.a<BlockScreenFactory> bindingProvider;
    public final u0.a.a<PermissionObserver> sinkProvider;
    public final u0.a.a<ResultRouter> eventProvider;
    public final u0.a.a<FileRepository> pageProvider;
    public final u0.a.a<ResourceFormatter> listProvider;
    public final u0.a.a<FilesShareUseCase> loaderProvider;
    public final u0.a.a<FolderSelectionTracker> registryProvider;
    public final u0.a.a<ActionMenuProvider> schedulerProvider;
    public final u0.a.a<TrashDependencies> factoryProvider;
    public final u0.a.a<DownloadHandler> storeProvider;
    public final u0.a.a<Context> contextProvider;

    /**
     * The seventeen generic argument types are all distinct, so a swapped argument is a compile
     * error rather than a silent miswiring. No null checks are made, so a missing source fails
     * only when get() reaches it.
     */
    public AppComponentFactory(u0.a.a<MediaFileHolder> appProvider, u0.a.a<NetworkStatusProvider> hostProvider, u0.a.a<SelectionJsonConfig> sessionProvider, u0.a.a<ResourcesProvider> stateProvider, u0.a.a<ScreenEventLogger> resourceProvider, u0.a.a<d.b.a.b<ResultRouter>> busProvider, u0.a.a<BlockScreenFactory> bindingProvider, u0.a.a<PermissionObserver> sinkProvider, u0.a.a<ResultRouter> eventProvider, u0.a.a<FileRepository> pageProvider, u0.a.a<ResourceFormatter> listProvider, u0.a.a<FilesShareUseCase> loaderProvider, u0.a.a<FolderSelectionTracker> registryProvider, u0.a.a<ActionMenuProvider> schedulerProvider, u0.a.a<TrashDependencies> factoryProvider, u0.a.a<DownloadHandler> storeProvider, u0.a.a<Context> contextProvider) {
        this.appProvider = appProvider;
        this.hostProvider = hostProvider;
        this.sessionProvider = sessionProvider;
        this.stateProvider = stateProvider;
        this.resourceProvider = resourceProvider;
        this.busProvider = busProvider;
        this.bindingProvider = bindingProvider;
        this.sinkProvider = sinkProvider;
        this.eventProvider = eventProvider;
        this.pageProvider = pageProvider;
        this.listProvider = listProvider;
        this.loaderProvider = loaderProvider;
        this.registryProvider = registryProvider;
        this.schedulerProvider = schedulerProvider;
        this.factoryProvider = factoryProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // The holder's constructor runs before any field below is set, so during construction it
        // can rely only on the MediaFileHolder passed here.
        ShowMediaItemHolder showMediaItemHolder = new ShowMediaItemHolder(this.appProvider.get());
        showMediaItemHolder.networkStatusProvider = this.hostProvider.get();
        // obtained but not stored on the instance
        SelectionJsonConfig selectionJsonConfig = this.sessionProvider.get();
        showMediaItemHolder.resourcesProvider = this.stateProvider.get();
        showMediaItemHolder.analytics = this.resourceProvider.get();
        showMediaItemHolder.routerObservable = this.busProvider.get();
        showMediaItemHolder.blockScreenFactory = this.bindingProvider.get();
        showMediaItemHolder.permissionObserver = this.sinkProvider.get();
        showMediaItemHolder.router = this.eventProvider.get();
        // The assignments from here on go beyond the seven fields that ChooseForOpenViewModel also
        // receives. They match the set that UnknownFileViewModel and FilesSelectionFragment get.
        showMediaItemHolder.fileRepository = this.pageProvider.get();
        showMediaItemHolder.resourceFormatter = this.listProvider.get();
        showMediaItemHolder.filesShareUseCase = this.loaderProvider.get();
        showMediaItemHolder.folderSelectionTracker = this.registryProvider.get();
        showMediaItemHolder.actionMenuProvider = this.schedulerProvider.get();
        showMediaItemHolder.trashDependencies = this.factoryProvider.get();
        showMediaItemHolder.downloadHandler = this.storeProvider.get();
        showMediaItemHolder.context = this.contextProvider.get();
        // Only a fully populated holder reaches the caller, because an exception from any source
        // above abandons the half-built instance.
        return showMediaItemHolder;
    }
}
