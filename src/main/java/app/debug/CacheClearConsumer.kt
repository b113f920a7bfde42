/*
 * Adds each received value to the activity's disposables. The value must be a Disposable, or the
 * cast throws ClassCastException.
 */
package app.debug

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CacheClearConsumer<T>(private val owner: ItemClickListener) : Consumer<Any> {

    override fun accept(disposable: Any) {
        owner.owner.disposables.add(disposable as Disposable)
    }
}
