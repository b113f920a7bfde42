/*
 * On subscription, makes sure the watched directory exists. The observer is started only if the
 * registry did not already hold it.
 */
package app.offline

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class WatcherRegisterAction(
    private val owner: DirectoryWatcher,
    private val observer: DirectoryObserver
) : Consumer<Disposable> {

    override fun accept(t: Disposable?) = with(owner) {
        directory.mkdirs()
        if (this@with.registry.observers.add(observer)) observer.startWatching()
    }
}
