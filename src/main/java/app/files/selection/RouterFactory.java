/*
 * Produces a TrashDependencies that pairs the file repository with the trash repository. Both
 * providers are resolved on each get, file repository first, and a new object is returned every
 * time.
 */
package app.files.selection;

import app.files.data.FileRepository;
import app.data.trash.TrashRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouterFactory implements Factory {
    public final Provider<FileRepository> fileRepository;
    public final Provider<TrashRepository> trashRepository;

    public RouterFactory(Provider<FileRepository> fileRepository, Provider<TrashRepository> trashRepository) {
        this.fileRepository = fileRepository;
        this.trashRepository = trashRepository;
    }

    @Override
    public Object get() {
        return new TrashDependencies(fileRepository.get(), trashRepository.get());
    }
}
