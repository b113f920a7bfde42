/*
 * Builds a FolderContentTracker from six dependencies: a FileRepository, a SyncManager, a
 * TrackMigrationInfoUseCase, a SwitchOptionsRepository, a ResourcesProvider and a
 * FolderItemMapper. RepositoryFactory produces the FolderItemMapper type. The resulting tracker is
 * the type that MainScreenFactory and FileTransferFactory take as syncCoordinator. All six
 * providers are read only inside get().
 */
package app.di.factories;

import app.di.providers.ResourcesProvider;
import app.provider.cache.SyncManager;
import app.files.data.FileRepository;
import app.di.storage.TrackMigrationInfoUseCase;
import app.features.switchoptions.SwitchOptionsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncManagerFactory implements Factory {

    public final Provider<FileRepository> storageManager;
    public final Provider<SyncManager> networkClient;
    public final Provider<TrackMigrationInfoUseCase> uploadQueue;
    public final Provider<SwitchOptionsRepository> timeSource;
    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<FolderItemMapper> changeTracker;

    public SyncManagerFactory(
        Provider<FileRepository> storageManager,
        Provider<SyncManager> networkClient,
        Provider<TrackMigrationInfoUseCase> uploadQueue,
        Provider<SwitchOptionsRepository> timeSource,
        Provider<ResourcesProvider> localDatabase,
        Provider<FolderItemMapper> changeTracker
    ) {
        this.storageManager = storageManager;
        this.networkClient = networkClient;
        this.uploadQueue = uploadQueue;
        this.timeSource = timeSource;
        this.localDatabase = localDatabase;
        this.changeTracker = changeTracker;
    }

    @Override
    public Object get() {
        // networkClient, uploadQueue and timeSource hold the SyncManager,
        // TrackMigrationInfoUseCase and SwitchOptionsRepository respectively. Keep the argument
        // order aligned with the FolderContentTracker constructor by type.
        return new FolderContentTracker(
            this.storageManager.get(),
            this.networkClient.get(),
            this.uploadQueue.get(),
            this.timeSource.get(),
            this.localDatabase.get(),
            this.changeTracker.get()
        );
    }
}
