/*
 * Creates a FilesShareUseCase from a FileRepository, a ResourcesProvider and a RequestBuilder.
 * Each provider is read once per get() call, so every call returns a separate use case object.
 */
package app.di.factories;

import app.network.api.RequestBuilder;
import app.di.providers.ResourcesProvider;
import app.files.data.FileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory {

    public final Provider<FileRepository> storageManager;
    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<RequestBuilder> requestBuilder;

    public SessionManagerFactory(
        Provider<FileRepository> storageManager,
        Provider<ResourcesProvider> localDatabase,
        Provider<RequestBuilder> requestBuilder
    ) {
        this.storageManager = storageManager;
        this.localDatabase = localDatabase;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public Object get() {
        // MainScreenFactory's fileRepository field expects this same FilesShareUseCase type,
        // despite that field's name.
        return new FilesShareUseCase(
            this.storageManager.get(),
            this.localDatabase.get(),
            this.requestBuilder.get()
        );
    }
}
