/*
 * Supplies a new DeleteFromAlbumUseCase on every get() call, built from the AlbumRepository that
 * the held provider returns.
 */
package app.album.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DispatcherFactory implements Factory<DeleteFromAlbumUseCase>{
    public final Provider<AlbumRepository> modelProvider;

    public DispatcherFactory(Provider<AlbumRepository> modelProvider){
        this.modelProvider = modelProvider;
    }

    @Override
    public DeleteFromAlbumUseCase get(){
        return new DeleteFromAlbumUseCase(this.modelProvider.get());
    }
}
