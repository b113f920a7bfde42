/*
 * Builds a TrackPrefsDependencies from a TrackFromPrefsUseCase and an AlbumRepository. The two
 * suppliers are stored at construction, and each get() resolves both, in that order, and
 * constructs a new object.
 */
package app.di.services;

import app.album.data.AlbumRepository;
import app.cache.factory.TrackFromPrefsUseCase;

public final class ControllerFactory implements dagger.internal.Factory {
    public final u0.a.a<TrackFromPrefsUseCase> preferenceTracker;
    public final u0.a.a<AlbumRepository> albumRepository;

    public ControllerFactory(u0.a.a<TrackFromPrefsUseCase> preferenceTracker,
                          u0.a.a<AlbumRepository> albumRepository) {
        this.preferenceTracker = preferenceTracker;
        this.albumRepository = albumRepository;
    }

    @Override
    public Object get() {
        return new TrackPrefsDependencies(
                preferenceTracker.get(),
                albumRepository.get());
    }
}
