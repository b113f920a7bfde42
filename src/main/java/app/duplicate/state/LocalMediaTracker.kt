/*
 * ContentTracker for local media. queryCursor reads the MediaStore files table on external
 * storage. getContent returns an Observable that asks the repository for local gallery content and
 * wraps it in Optional.
 */
package app.duplicate.state

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import io.reactivex.Observable
import app.di.providers.Optional
import app.data.store.MediaRepository
import app.autoload.ContentTracker

class LocalMediaTracker(
    private val contentResolver: ContentResolver,
    private val mediaRepository: MediaRepository
) : ContentTracker<Optional<Cursor>>() {

    // Queries every file on external storage
    override fun queryCursor(): Cursor? {
        // The null projection, selection, arguments and sort order request every column of every
        // row in the default order, and the returned cursor may be null.
        return contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            null,
            null,
            null,
            null
        )
    }

    override fun getContent(): Observable<Optional<Cursor>> {
        // fromCallable defers the repository call until subscription and repeats it for each
        // subscriber.
        return Observable.fromCallable {
            Optional.wrap(mediaRepository.localGalleryContent())
        }
    }
}
