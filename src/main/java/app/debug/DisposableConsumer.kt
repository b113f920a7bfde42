/*
 * Adds every Disposable it receives to the debug activity's disposables. Because it is typed to
 * Disposable, it needs no cast.
 */
package app.debug

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.common.debug.DebugActivity

class DisposableConsumer<T> (private val activity: DebugActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.disposables.add(disposable)
    }

}
