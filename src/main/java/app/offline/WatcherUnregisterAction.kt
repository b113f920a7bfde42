/*
 * Stops the observer and drops it from the registry when the stream ends or is disposed.
 */
package app.offline

import io.reactivex.functions.Action

class WatcherUnregisterAction(
    private val owner: DirectoryWatcher,
    private val observer: DirectoryObserver
) : Action {

    override fun run(): Unit = with(owner) {
        observer.stopWatching()
        registry.observers.remove(observer)
    }
}
