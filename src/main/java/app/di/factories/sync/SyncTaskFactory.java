/*
 * Creates a SyncTask, passing a FileRepository and a ResourceFormatter to its constructor, then
 * fills seven public fields from the remaining providers. Every get() call produces a separate
 * SyncTask and reads each provider once.
 */
package app.di.factories.sync;

import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.files.selection.ResourceFormatter;
import app.files.data.FileRepository;
import app.permission.PermissionObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncTaskFactory implements Factory {

    public final Provider<FileRepository> storageManager;
    public final Provider<ResourceFormatter> settingsStore;
    public final Provider<NetworkStatusProvider> accountStore;
    public final Provider<SelectionJsonConfig> remoteFileIndex;
    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<ScreenEventLogger> permissionChecker;
    public final Provider<d.b.a.b<ResultRouter>> observable;
    public final Provider<BlockScreenFactory> analyticsTracker;
    public final Provider<PermissionObserver> networkMonitor;
    public final Provider<ResultRouter> fileEntry;

    public SyncTaskFactory(
        Provider<FileRepository> storageManager,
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
        this.storageManager = storageManager;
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
        // Both constructor arguments are fetched before the object exists. The fields set below
        // are not available inside the SyncTask constructor.
        SyncTask task = new SyncTask(this.storageManager.get(), this.settingsStore.get());
        // These assignments follow the same order as in the MainScreen and FolderPicker factories,
        // which makes changes to the shared wiring easy to compare.
        task.networkStatusProvider = accountStore.get();
        SelectionJsonConfig remoteFileIndex = this.remoteFileIndex.get();
        task.resourcesProvider = localDatabase.get();
        task.analytics = permissionChecker.get();
        // observable provides the wrapped ResultRouter type, which is separate from the plain
        // ResultRouter that fileEntry supplies two lines below.
        task.resultObservable = observable.get();
        task.blockScreenFactory = analyticsTracker.get();
        task.permissionObserver = networkMonitor.get();
        task.resultRouter = this.fileEntry.get();
        return task;
    }
}
