package app.di.services;

import app.album.data.AlbumRepository;
import app.cache.factory.PreferenceTracker;

public final class ControllerFactory implements q0.a.c {
    public final u0.a.a<PreferenceTracker> preferenceTracker;
    public final u0.a.a<AlbumRepository> albumRepository;

    public ControllerFactory(u0.a.a<PreferenceTracker> preferenceTracker,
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
