package app.autoload

import app.permission.PermissionResult
import io.reactivex.functions.Consumer

/**
 * Perform action [consume] on the specific type of emitted item.
 */
class PermissionStatusConsumer(private val consume: (PermissionResult) -> Unit) :
    Consumer<Any> {
    /**
     * Any item other than a PermissionResult makes the cast throw ClassCastException.
     */
    override fun accept(t: Any) {
        consume(t as PermissionResult)
    }
}
