/*
 * Records the folder id of an emitted FolderPage in the FolderContentTracker of the
 * FolderLoadCallable held in holder. Mode 0 sets the id only while the tracker has none, so the
 * first page wins; mode 1 overwrites it on every page.
 */
package unnamed;

import app.di.factories.FolderContentTracker;
import app.di.factories.FolderLoadCallable;
import ru.telvolin.api.entities.response.FolderPage;

public final class FolderIdConsumer<T> implements t0.a.f0.f {
    public final int mode;
    public final Object holder;

    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 0:
                FolderLoadCallable folderLoadCallable = (FolderLoadCallable) this.holder;
                FolderContentTracker folderContentTracker = folderLoadCallable.tracker;
                // For example, pages with ids A then B leave A in mode 0 but B in mode 1.
                if (folderContentTracker.folderId == null) {
                    folderContentTracker.setFolderId(((FolderPage) obj).getFolderId());
                    return;
                }
                return;
            case 1:
                FolderLoadCallable folderLoadCallable2 = (FolderLoadCallable) this.holder;
                folderLoadCallable2.tracker.setFolderId(((FolderPage) obj).getFolderId());
                return;
            default:
                throw null;
        }
    }

    public FolderIdConsumer(int i, Object obj) {
        this.mode = i;
        this.holder = obj;
    }
}
