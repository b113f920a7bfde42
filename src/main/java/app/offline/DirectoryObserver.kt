/*
 * Turns Android file events into items on an Rx subject by passing each event mask through the
 * owner's eventMapper. A DELETE_SELF event also ends the stream.
 */
package app.offline

import android.os.FileObserver
import io.reactivex.subjects.PublishSubject

class DirectoryObserver(
    val owner: DirectoryWatcher,
    val subject: PublishSubject<Any>,
    path: String,
    eventMask: Int
) : FileObserver(path, eventMask) {
    // Completes the stream once the watched directory itself is deleted.
    override fun onEvent(it: Int, path: String?) = if ((it and android.os.FileObserver.DELETE_SELF) == android.os.FileObserver.DELETE_SELF) {
        // The mapped deletion event is still sent before onComplete, so subscribers see it as
        // their last item.
        subject.onNext(owner.eventMapper(it))
        subject.onComplete()
    } else {
        subject.onNext(owner.eventMapper(it))
    }
}
