/*
 * Builds a TrashItemsDependencies bundle from six providers: media and trash repositories, a
 * MediaCountProvider, a ContentUpdater, a TransactionRunner and an AlbumRepository. The providers
 * are stored once and resolved only inside get().
 */
package app.di.binding;

import app.album.cache.ContentUpdater;
import app.album.data.AlbumRepository;
import app.cache.di.TransactionRunner;
import app.data.store.MediaRepository;
import app.data.store.MediaCountProvider;
import app.data.trash.TrashRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory {
    public final Provider<MediaRepository> mediaRepository;
    public final Provider<TrashRepository> trashRepository;
    public final Provider<MediaCountProvider> syncCounters;
    public final Provider<ContentUpdater> contentUpdater;
    public final Provider<TransactionRunner> transactionRunner;
    public final Provider<AlbumRepository> albumRepository;

    public RepositoryFactory(Provider<MediaRepository> mediaRepository, Provider<TrashRepository> trashRepository, Provider<MediaCountProvider> syncCounters, Provider<ContentUpdater> contentUpdater, Provider<TransactionRunner> transactionRunner, Provider<AlbumRepository> albumRepository) {
        this.mediaRepository = mediaRepository;
        this.trashRepository = trashRepository;
        this.syncCounters = syncCounters;
        this.contentUpdater = contentUpdater;
        this.transactionRunner = transactionRunner;
        this.albumRepository = albumRepository;
    }

    @Override
    public Object get() {
        // Each call draws one value per provider in the listed order and returns a new bundle.
        // Whether the parts are shared across calls depends on how each provider is scoped, not on
        // this factory.
        return new TrashItemsDependencies(this.mediaRepository.get(), this.trashRepository.get(), this.syncCounters.get(), this.contentUpdater.get(), this.transactionRunner.get(), this.albumRepository.get());
    }
}
