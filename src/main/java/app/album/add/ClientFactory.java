/*
 * Supplies a new CreateAlbumUseCase on every get() call, built from the AlbumRepository that the
 * held provider returns at that moment, following Dagger's Factory contract.
 */
package app.album.add;

import app.album.data.AlbumRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<CreateAlbumUseCase>{
    public final Provider<AlbumRepository> modelProvider;

    public ClientFactory(Provider<AlbumRepository> modelProvider){
        this.modelProvider = modelProvider;
    }

    @Override
    public CreateAlbumUseCase get(){
        return new CreateAlbumUseCase(this.modelProvider.get());
    }
}
