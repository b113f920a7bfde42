package app.autoload

import app.permission.PermissionResult
import io.reactivex.functions.Consumer

/**
 * Заглушка, принимающая промежуточный результат, по которому мы просто ничего не делаем
 */
object IgnoreContactsResult : Consumer<PermissionResult> {

    /**
     * The result is already handled in the doOnSuccess callback, so nothing is left to do here.
     */
    override fun accept(t: PermissionResult) {

    }
}
