/*
 * Maps a finished sync work state to a Completable. Without a folder id, it loads the root id on
 * the io scheduler and stores it through NameConsumer, ignoring the state. With a folder id, only
 * SUCCEEDED completes, and any other state fails with SyncFailedException naming that state.
 */
package app.di.factories

import androidx.work.WorkInfo
import app.files.data.FolderIdLoader
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.SyncFailedException

class SyncCompletableMapper(val source: FolderContentTracker) : Function<WorkInfo.State, CompletableSource> {
    override fun apply(state: WorkInfo.State): CompletableSource {
        return if (source.folderId == null) {
            Single.defer(FolderIdLoader(source.filesRepository))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(NameConsumer(this))
                .ignoreElement()
        } else {
            if (state == WorkInfo.State.SUCCEEDED) {
                Completable.complete()
            } else {
                Completable.error(SyncFailedException("with state $state"))
            }
        }
    }
}
