/*
 * Creates an AlbumsState from a DuplicateInteractor and a FileRepository. The two suppliers are
 * stored at construction and resolved, in that order, only when get() builds a new AlbumsState.
 */
package app.di.data;

import app.duplicate.state.DuplicateInteractor;
import app.files.data.FileRepository;

public final class RepositoryFactory implements dagger.internal.Factory {

    public final u0.a.a<DuplicateInteractor> duplicateInteractor;
    public final u0.a.a<FileRepository> fileRepository;

    public RepositoryFactory(u0.a.a<DuplicateInteractor> duplicateInteractor, u0.a.a<FileRepository> fileRepository) {
        this.duplicateInteractor = duplicateInteractor;
        this.fileRepository = fileRepository;
    }

    @Override
    public Object get() {
        return new AlbumsState(
                duplicateInteractor.get(),
                fileRepository.get());
    }
}
