/*
 * Sends a "show_web_sso" event with no payload each time it is invoked.
 */
package app.provider.limits

class TariffWebSsoAction(
    private val presenter: TariffChoicePresenter,
) : () -> Unit {
    override fun invoke() = presenter.showEvent("show_web_sso")
}
