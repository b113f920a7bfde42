/*
 * Constructs a FileRepository from nine dependencies: an Android Context, SharedPreferences,
 * FileDataSource, FileEndpoints, UploadEndpoints, FileRowMapper, TransactionRunner,
 * AuthDataSourceFactory and ShareRepository. MainScreenFactory, SessionManagerFactory,
 * SyncManagerFactory, FileTransferFactory, SyncTaskFactory and MoveFilesUseCaseFactory all take
 * this type. Nothing is resolved when the factory is constructed. Each get() reads all nine
 * providers and returns a new repository.
 */
package app.files.data;

import android.content.Context;
import android.content.SharedPreferences;
import app.network.api.FileEndpoints;
import app.network.api.UploadEndpoints;
import app.cache.di.TransactionRunner;
import app.data.store.AuthDataSourceFactory;
import app.settings.data.ShareRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageRepositoryFactory implements Factory {

    /**
     * Field names are not a reliable guide to their types: requestBuilder holds FileEndpoints,
     * remoteStore holds UploadEndpoints and errorReporter holds AuthDataSourceFactory.
     */
    public final Provider<Context> context;
    public final Provider<SharedPreferences> sharedPreferences;
    public final Provider<FileDataSource> pathResolver;
    public final Provider<FileEndpoints> requestBuilder;
    public final Provider<UploadEndpoints> remoteStore;
    public final Provider<FileRowMapper> cacheStore;
    public final Provider<TransactionRunner> cryptoHelper;
    public final Provider<AuthDataSourceFactory> errorReporter;
    public final Provider<ShareRepository> taskRunner;

    public StorageRepositoryFactory(
        Provider<Context> context,
        Provider<SharedPreferences> sharedPreferences,
        Provider<FileDataSource> pathResolver,
        Provider<FileEndpoints> requestBuilder,
        Provider<UploadEndpoints> remoteStore,
        Provider<FileRowMapper> cacheStore,
        Provider<TransactionRunner> cryptoHelper,
        Provider<AuthDataSourceFactory> errorReporter,
        Provider<ShareRepository> taskRunner
    ) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.pathResolver = pathResolver;
        this.requestBuilder = requestBuilder;
        this.remoteStore = remoteStore;
        this.cacheStore = cacheStore;
        this.cryptoHelper = cryptoHelper;
        this.errorReporter = errorReporter;
        this.taskRunner = taskRunner;
    }

    @Override
    public Object get() {
        // Providers are read left to right. If any one of them throws, the later ones are never
        // asked and no FileRepository is created.
        return new FileRepository(
            this.context.get(),
            this.sharedPreferences.get(),
            this.pathResolver.get(),
            this.requestBuilder.get(),
            this.remoteStore.get(),
            this.cacheStore.get(),
            this.cryptoHelper.get(),
            this.errorReporter.get(),
            this.taskRunner.get()
        );
    }
}
