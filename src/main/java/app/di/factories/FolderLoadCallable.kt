/*
 * Builds, when called, the Completable that loads up to 500 entries of a folder from the server.
 * Unless forced, loading resumes where the previous page ended. Each loaded page is stored in the
 * tracker's lastFolderPage, which the next call uses.
 */
package app.di.factories

import io.reactivex.Completable
import java.util.concurrent.Callable

class FolderLoadCallable(
    private val tracker: FolderContentTracker,
    private val forceSync: Boolean
) : Callable<Completable> {

    override fun call(): Completable {
        // Without a selected folder, the root folder stored in the database is used
        return (tracker.folderId ?: tracker.filesRepository.fileDao.getLastFile()?.id)?.let { folderId ->
            tracker.setFolderId(folderId)
            // setFolderId invalidates only when the id changes, for example when a null root is
            // resolved from the database.
            val lastPage = tracker.lastFolderPage
            // Example: to 500, modifiedCount 300, totalCount 800 gives min(500, min(300, 800)) =
            // 300. A forced sync or no previous page starts at 0.
            val from = if (forceSync.not() && lastPage != null) minOf(
                lastPage.to,
                minOf(lastPage.modifiedCount ?: lastPage.totalCount, lastPage.totalCount)
            ) else 0
            tracker.filesRepository.loadFolderPage(from, from + 500, folderId)
                .doOnSuccess { tracker.lastFolderPage = it }
                .ignoreElement()
        } ?: tracker.filesRepository.loadFolderPage(0, 500)
            .doOnSuccess { tracker.lastFolderPage = it }
            .ignoreElement()
    }
}
