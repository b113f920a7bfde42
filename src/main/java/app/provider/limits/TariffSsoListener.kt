/*
 * Emits a "show_web_sso" event carrying the received string, which is the SSO URL when called from
 * TariffPaymentHandler.
 */
package app.provider.limits

class TariffSsoListener(
    private val presenter: TariffChoicePresenter,
) : (String) -> Unit {
    override fun invoke(tariff: String) = presenter.addEvent("show_web_sso", tariff)
}
