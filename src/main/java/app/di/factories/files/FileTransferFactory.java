/*
 * Assembles a FolderPicker. Five dependencies, including a MoveFilesUseCase and a
 * BaseSchedulerExecutor, go through its constructor, and seven more are then assigned to its
 * public fields. The field assignments use the same providers, in the same sequence, as those in
 * MainScreenFactory and SyncTaskFactory, so the objects the three factories build expose the same
 * set of injected fields. Every call to get() yields a new picker.
 */
package app.di.factories.files;

import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.files.selection.ResourceFormatter;
import app.files.data.FileRepository;
import app.di.factories.FolderContentTracker;
import app.permission.PermissionObserver;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase;

public final class FileTransferFactory implements Factory {

    /**
     * Field names are shared with the other factories and do not reflect their types; remoteStore,
     * for instance, supplies the BaseSchedulerExecutor.
     */
    public final Provider<FolderContentTracker> syncCoordinator;
    public final Provider<FileRepository> storageManager;
    public final Provider<BaseSchedulerExecutor> remoteStore;
    public final Provider<MoveFilesUseCase> moveFilesUseCase;
    public final Provider<ResourceFormatter> settingsStore;
    public final Provider<NetworkStatusProvider> accountStore;
    public final Provider<SelectionJsonConfig> remoteFileIndex;
    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<ScreenEventLogger> permissionChecker;
    public final Provider<d.b.a.b<ResultRouter>> observable;
    public final Provider<BlockScreenFactory> analyticsTracker;
    public final Provider<PermissionObserver> networkMonitor;
    public final Provider<ResultRouter> fileEntry;

    public FileTransferFactory(
        Provider<FolderContentTracker> syncCoordinator,
        Provider<FileRepository> storageManager,
        Provider<BaseSchedulerExecutor> remoteStore,
        Provider<MoveFilesUseCase> moveFilesUseCase,
        Provider<ResourceFormatter> settingsStore,
        Provider<NetworkStatusProvider> accountStore,
        Provider<SelectionJsonConfig> remoteFileIndex,
        Provider<ResourcesProvider> localDatabase,
        Provider<ScreenEventLogger> permissionChecker,
        Provider<d.b.a.b<ResultRouter>> observable,
        Provider<BlockScreenFactory> analyticsTracker,
        Provider<PermissionObserver> networkMonitor,
        Provider<ResultRouter> fileEntry
    ) {
        this.syncCoordinator = syncCoordinator;
        this.storageManager = storageManager;
        this.remoteStore = remoteStore;
        this.moveFilesUseCase = moveFilesUseCase;
        this.settingsStore = settingsStore;
        this.accountStore = accountStore;
        this.remoteFileIndex = remoteFileIndex;
        this.localDatabase = localDatabase;
        this.permissionChecker = permissionChecker;
        this.observable = observable;
        this.analyticsTracker = analyticsTracker;
        this.networkMonitor = networkMonitor;
        this.fileEntry = fileEntry;
    }

    @Override
    public Object get() {
        // The five constructor arguments are resolved in the listed order before any field below
        // is set, so the FolderPicker constructor sees only these five.
        FolderPicker picker = new FolderPicker(
            this.syncCoordinator.get(),
            this.storageManager.get(),
            this.remoteStore.get(),
            this.moveFilesUseCase.get(),
            this.settingsStore.get()
        );
        // Field injection happens only after construction. Each provider is read once per get(),
        // so every FolderPicker gets its own pass through them.
        picker.networkStatusProvider = accountStore.get();
        SelectionJsonConfig remoteFileIndex = this.remoteFileIndex.get();
        picker.resourcesProvider = localDatabase.get();
        picker.analytics = permissionChecker.get();
        // observable supplies the wrapped ResultRouter type for resultObservable. The plain
        // ResultRouter for resultRouter comes separately from fileEntry.
        picker.resultObservable = observable.get();
        picker.blockScreenFactory = analyticsTracker.get();
        picker.permissionObserver = networkMonitor.get();
        picker.resultRouter = this.fileEntry.get();
        // Returned as Object because Factory is used as a raw type; callers must cast it to
        // FolderPicker.
        return picker;
    }
}
