/*
 * Delegates straight to presenter.retry each time it is invoked.
 */
package app.provider.limits

class TariffRetryAction(
    private val presenter: TariffChoicePresenter,
) : () -> Unit {
    override fun invoke() = presenter.retry()
}
