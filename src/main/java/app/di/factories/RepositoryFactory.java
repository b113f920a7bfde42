/*
 * Produces a new FolderItemMapper on each get() call, passing it a ResourcesProvider, a
 * FileIconResolver and a BaseEndPoints taken from their providers at that moment.
 */
package app.di.factories;

import api.BaseEndPoints;
import app.di.providers.ResourcesProvider;
import app.files.data.FileIconResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory {

    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<FileIconResolver> remoteStore;
    public final Provider<BaseEndPoints> httpClient;

    public RepositoryFactory(
        Provider<ResourcesProvider> localDatabase,
        Provider<FileIconResolver> remoteStore,
        Provider<BaseEndPoints> httpClient
    ) {
        this.localDatabase = localDatabase;
        this.remoteStore = remoteStore;
        this.httpClient = httpClient;
    }

    @Override
    public Object get() {
        // The fields remoteStore and httpClient carry FileIconResolver and BaseEndPoints. Their
        // order here is the order FolderItemMapper's constructor receives.
        return new FolderItemMapper(
            this.localDatabase.get(),
            this.remoteStore.get(),
            this.httpClient.get()
        );
    }
}
