/*
 * Wraps a FileRepository in a new MoveFilesUseCase on every get() call. FileTransferFactory passes
 * this use case to the FolderPicker constructor.
 */
package app.files.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase;

public final class MoveFilesUseCaseFactory implements Factory {

    public final Provider<FileRepository> storageManager;

    public MoveFilesUseCaseFactory(Provider<FileRepository> storageManager) {
        this.storageManager = storageManager;
    }

    @Override
    public Object get() {
        return new MoveFilesUseCase(this.storageManager.get());
    }
}
