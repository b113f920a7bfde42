/*
 * Takes no arguments and forwards each call to the owner's host callback.
 */
package app.files.open.media

class InvokeCallbackAction(
    private val owner: TariffFragment
) : () -> Unit {
    override fun invoke() {
        owner.host.callback.invoke()
    }
}
