package app.autoload

import app.permission.PermissionResult
import io.reactivex.functions.Consumer

/**
 * Структура, перенаправляющая результат Requester'а в локальный onResult()
 */
class MediaResultForwarder(private val onResult: (PermissionResult) -> Unit) : Consumer<PermissionResult> {

    /**
     * Passes the result on unchanged. As a doOnSuccess action, it runs before the subscriber.
     */
    override fun accept(t: PermissionResult) {
        onResult(t)
    }
}
