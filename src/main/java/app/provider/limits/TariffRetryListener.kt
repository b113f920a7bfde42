/*
 * Calls the presenter's onRetryAction with the handler's retryTariff.
 */
package app.provider.limits

class TariffRetryListener(
    private val handler: TariffPaymentHandler,
) : () -> Unit {
    override fun invoke() = with(handler) { presenter.onRetryAction(retryTariff) }
}
