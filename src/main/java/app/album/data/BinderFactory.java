/*
 * Supplies a new AlbumDeleteUseCase on every get() call, wrapping the AlbumRepository fetched from
 * the held provider.
 */
package app.album.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BinderFactory implements Factory<AlbumDeleteUseCase> {
    public final Provider<AlbumRepository> modelProvider;

    public BinderFactory(Provider<AlbumRepository> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public AlbumDeleteUseCase get() {
        return new AlbumDeleteUseCase(this.modelProvider.get());
    }
}
