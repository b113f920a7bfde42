/*
 * Builds a DeleteTrashedItemsUseCase from a TrashRepository and a MediaRepository, both resolved
 * only when get() runs.
 */
package app.di.binding;

import app.data.store.MediaRepository;
import app.data.trash.TrashRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory {
    public final Provider<TrashRepository> trashRepository;
    public final Provider<MediaRepository> mediaRepository;

    public WrapperFactory(Provider<TrashRepository> trashRepository, Provider<MediaRepository> mediaRepository) {
        this.trashRepository = trashRepository;
        this.mediaRepository = mediaRepository;
    }

    @Override
    public Object get() {
        // The trash repository goes first and the media repository second, each drawn once per
        // call; a new use case is returned every time.
        return new DeleteTrashedItemsUseCase(this.trashRepository.get(), this.mediaRepository.get());
    }
}
