/*
 * Supplies a new AlbumStore on every get() call, constructed from the AlbumRepository the held
 * provider returns at that moment.
 */
package app.album.add;

import app.album.data.AlbumRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObserverFactory implements Factory<AlbumStore>{
    public final Provider<AlbumRepository> modelProvider;

    public ObserverFactory(Provider<AlbumRepository> modelProvider){
        this.modelProvider = modelProvider;
    }

    @Override
    public AlbumStore get(){
        return new AlbumStore(this.modelProvider.get());
    }
}
