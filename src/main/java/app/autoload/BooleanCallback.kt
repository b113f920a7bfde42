/*
 * False goes straight to the callback; true defers key and callback to owner.showAppSettings.
 */
package app.autoload

class BooleanCallback(
    private val owner: AutoLoadViewModel,
    private val key: String,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) callback(false)
        else owner.showAppSettings(key, callback)
    }
}
