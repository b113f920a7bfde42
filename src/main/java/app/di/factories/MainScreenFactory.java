/*
 * Assembles a MainScreen in two stages. Seven dependencies go through its constructor, and fifteen
 * public fields are then set before the instance is returned. Each dependency comes from a
 * javax.inject Provider kept in a final field, and no provider is asked for a value until get()
 * runs, so creating the factory creates nothing else. Field names do not match the types they hold
 * (localDatabase supplies a ResourcesProvider, for example), so wiring changes must follow the
 * generic types and not the names.
 */
package app.di.factories;

import android.content.ClipboardManager;
import android.content.Context;
import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.di.context.DownloadHandler;
import app.files.selection.ActionMenuProvider;
import app.files.selection.ResourceFormatter;
import app.files.selection.TrashDependencies;
import app.files.data.FileRepository;
import app.migration.notify.NotifyMigrationClickListener;
import app.permission.PermissionObserver;
import app.settings.data.ShareRepository;
import app.upload.Uploader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainScreenFactory implements Factory {

    public final Provider<FolderContentTracker> syncCoordinator;
    public final Provider<Uploader> progressNotifier;
    public final Provider<PermissionObserver> networkMonitor;
    public final Provider<FilesUploadValidator> fileSyncer;
    public final Provider<ClipboardManager> clipboard;
    public final Provider<ShareRepository> taskRunner;
    public final Provider<NotifyMigrationClickListener> thumbnailLoader;
    public final Provider<NetworkStatusProvider> accountStore;
    public final Provider<SelectionJsonConfig> remoteFileIndex;
    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<ScreenEventLogger> permissionChecker;
    public final Provider<d.b.a.b<ResultRouter>> listeners;
    public final Provider<BlockScreenFactory> analyticsTracker;
    public final Provider<ResultRouter> fileEntry;
    public final Provider<FileRepository> storageManager;
    public final Provider<ResourceFormatter> settingsStore;
    public final Provider<FilesShareUseCase> fileRepository;
    public final Provider<FolderSelectionTracker> sqlStore;
    public final Provider<ActionMenuProvider> indexBuilder;
    public final Provider<TrashDependencies> imageCache;
    public final Provider<DownloadHandler> configProvider;
    public final Provider<Context> context;

    /**
     * Only stores each Provider and calls none of them, so the order in which dependencies are
     * created is decided later, in get().
     */
    public MainScreenFactory(
        Provider<FolderContentTracker> syncCoordinator,
        Provider<Uploader> progressNotifier,
        Provider<PermissionObserver> networkMonitor,
        Provider<FilesUploadValidator> fileSyncer,
        Provider<ClipboardManager> clipboard,
        Provider<ShareRepository> taskRunner,
        Provider<NotifyMigrationClickListener> thumbnailLoader,
        Provider<NetworkStatusProvider> accountStore,
        Provider<SelectionJsonConfig> remoteFileIndex,
        Provider<ResourcesProvider> localDatabase,
        Provider<ScreenEventLogger> permissionChecker,
        Provider<d.b.a.b<ResultRouter>> listeners,
        Provider<BlockScreenFactory> analyticsTracker,
        Provider<ResultRouter> fileEntry,
        Provider<FileRepository> storageManager,
        Provider<ResourceFormatter> settingsStore,
        Provider<FilesShareUseCase> fileRepository,
        Provider<FolderSelectionTracker> sqlStore,
        Provider<ActionMenuProvider> indexBuilder,
        Provider<TrashDependencies> imageCache,
        Provider<DownloadHandler> configProvider,
        Provider<Context> context
    ) {
        this.syncCoordinator = syncCoordinator;
        this.progressNotifier = progressNotifier;
        this.networkMonitor = networkMonitor;
        this.fileSyncer = fileSyncer;
        this.clipboard = clipboard;
        this.taskRunner = taskRunner;
        this.thumbnailLoader = thumbnailLoader;
        this.accountStore = accountStore;
        this.remoteFileIndex = remoteFileIndex;
        this.localDatabase = localDatabase;
        this.permissionChecker = permissionChecker;
        this.listeners = listeners;
        this.analyticsTracker = analyticsTracker;
        this.fileEntry = fileEntry;
        this.storageManager = storageManager;
        this.settingsStore = settingsStore;
        this.fileRepository = fileRepository;
        this.sqlStore = sqlStore;
        this.indexBuilder = indexBuilder;
        this.imageCache = imageCache;
        this.configProvider = configProvider;
        this.context = context;
    }

    @Override
    public Object get() {
        // Constructor arguments are fetched left to right in the order listed. The MainScreen
        // constructor cannot see any field set below, because those fields are assigned only after
        // it returns.
        MainScreen entryScreen = new MainScreen(
            this.syncCoordinator.get(),
            this.progressNotifier.get(),
            this.networkMonitor.get(),
            this.fileSyncer.get(),
            this.clipboard.get(),
            this.taskRunner.get(),
            this.thumbnailLoader.get()
        );
        // Field injection starts here. Each assignment calls its provider once per get(), so every
        // new MainScreen gets whatever instances those providers return at that moment.
        entryScreen.networkStatusProvider = accountStore.get();
        SelectionJsonConfig remoteFileIndex = this.remoteFileIndex.get();
        entryScreen.resourcesProvider = localDatabase.get();
        entryScreen.analytics = permissionChecker.get();
        // resultObservable takes the wrapped ResultRouter type from listeners. resultRouter
        // further down takes a plain ResultRouter from the separate fileEntry provider.
        entryScreen.resultObservable = this.listeners.get();
        entryScreen.blockScreenFactory = analyticsTracker.get();
        // networkMonitor was already read for the constructor. This second get() may return the
        // same PermissionObserver or a different one, depending on how that provider scopes its
        // instances.
        entryScreen.permissionObserver = networkMonitor.get();
        entryScreen.resultRouter = this.fileEntry.get();
        entryScreen.fileRepository = this.storageManager.get();
        entryScreen.resourceFormatter = this.settingsStore.get();
        entryScreen.filesShareUseCase = this.fileRepository.get();
        entryScreen.folderSelectionTracker = sqlStore.get();
        entryScreen.actionMenuProvider = this.indexBuilder.get();
        entryScreen.trashDependencies = this.imageCache.get();
        entryScreen.downloadHandler = this.configProvider.get();
        entryScreen.context = context.get();
        // Nothing here caches the result, so each call returns a fresh MainScreen. It is typed
        // Object because Factory is used as a raw type, and callers must cast it.
        return entryScreen;
    }
}
