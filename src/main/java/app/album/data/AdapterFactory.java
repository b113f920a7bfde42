/*
 * Supplies a new AlbumContentUseCase on every get() call, wrapping the AlbumRepository fetched
 * from the held provider.
 */
package app.album.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdapterFactory implements Factory<AlbumContentUseCase>{
    public final Provider<AlbumRepository> modelProvider;

    public AdapterFactory(Provider<AlbumRepository> modelProvider){
        this.modelProvider = modelProvider;
    }

    @Override
    public AlbumContentUseCase get(){
        return new AlbumContentUseCase(this.modelProvider.get());
    }
}
