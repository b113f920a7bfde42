/*
 * Builds this package's UploadRepository from eleven dependencies, among them the upload
 * endpoints, media, file and album repositories, an Android ContentResolver and the wrapper
 * package's UploadRepository. The handles stay unresolved until get(). get() reads every one and
 * passes the results in constructor order, producing a new repository per call.
 */
package app.upload;

import android.content.ContentResolver;
import app.network.api.UploadEndpoints;
import app.data.store.MediaRepository;
import app.files.data.FileRepository;
import app.data.store.GroupedItemsHandler;
import app.provider.limits.dao.TariffRepository;
import app.di.providers.ResourcesProvider;
import app.data.store.MediaDataSource;
import app.album.data.AlbumRepository;
import app.cache.di.TransactionRunner;

public final class RepositoryProvider implements q0.a.c {
    public final u0.a.a<UploadEndpoints> databaseProvider;
    public final u0.a.a<MediaRepository> prefsProvider;
    public final u0.a.a<FileRepository> settingsProvider;
    /**
     * Spelled out in full because the class being built shares the simple name UploadRepository.
     * This one is the app.service.wrapper type that GroupProvider constructs.
     */
    public final u0.a.a<app.service.wrapper.UploadRepository> syncProvider;
    public final u0.a.a<GroupedItemsHandler> cacheProvider;
    /**
     * ContentResolver is the Android platform type. It is injected like the app's own types rather
     * than looked up here.
     */
    public final u0.a.a<ContentResolver> resolverProvider;
    public final u0.a.a<TariffRepository> networkProvider;
    public final u0.a.a<ResourcesProvider> clockProvider;
    public final u0.a.a<MediaDataSource> storeProvider;
    public final u0.a.a<AlbumRepository> trackerProvider;
    public final u0.a.a<TransactionRunner> loggerProvider;

    public RepositoryProvider(u0.a.a<UploadEndpoints> databaseProvider, u0.a.a<MediaRepository> prefsProvider, u0.a.a<FileRepository> settingsProvider, u0.a.a<app.service.wrapper.UploadRepository> syncProvider, u0.a.a<GroupedItemsHandler> cacheProvider, u0.a.a<ContentResolver> resolverProvider, u0.a.a<TariffRepository> networkProvider, u0.a.a<ResourcesProvider> clockProvider, u0.a.a<MediaDataSource> storeProvider, u0.a.a<AlbumRepository> trackerProvider, u0.a.a<TransactionRunner> loggerProvider) {
        this.databaseProvider = databaseProvider;
        this.prefsProvider = prefsProvider;
        this.settingsProvider = settingsProvider;
        this.syncProvider = syncProvider;
        this.cacheProvider = cacheProvider;
        this.resolverProvider = resolverProvider;
        this.networkProvider = networkProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.trackerProvider = trackerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must match UploadRepository's constructor. Adding a
        // dependency requires a field, a constructor parameter and an argument at the matching
        // position.
        return new UploadRepository(this.databaseProvider.get(), this.prefsProvider.get(), this.settingsProvider.get(), this.syncProvider.get(), this.cacheProvider.get(), this.resolverProvider.get(), this.networkProvider.get(), this.clockProvider.get(), this.storeProvider.get(), this.trackerProvider.get(), this.loggerProvider.get());
    }
}
