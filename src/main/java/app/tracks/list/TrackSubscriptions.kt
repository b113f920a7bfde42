/*
 * Registers RxJava Disposables, either tied to a lifecycle event or added directly.
 */
package app.tracks.list

import androidx.lifecycle.Lifecycle
import io.reactivex.disposables.Disposable

interface TrackSubscriptions {
    fun subscribeTo(owner: Lifecycle.Event, disposable: Disposable)

    fun addDisposable(disposable: Disposable)
}
