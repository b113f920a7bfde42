/*
 * Supplies a new AlbumsDependencies on every get() call. It is built from an AlbumRepository and a
 * TransactionRunner, fetched in that order from the two held providers.
 */
package app.albums.list;

import app.album.data.AlbumRepository;
import app.cache.di.TransactionRunner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallbackFactory implements Factory<AlbumsDependencies> {
    public final Provider<AlbumRepository> mediatorProvider;
    public final Provider<TransactionRunner> logProvider;

    public CallbackFactory(Provider<AlbumRepository> mediatorProvider, Provider<TransactionRunner> logProvider) {
        this.mediatorProvider = mediatorProvider;
        this.logProvider = logProvider;
    }

    @Override
    public AlbumsDependencies get() {
        // The argument order here must stay aligned with AlbumsDependencies' constructor: the
        // repository first, then the TransactionRunner.
        return new AlbumsDependencies(this.mediatorProvider.get(), this.logProvider.get());
    }
}
