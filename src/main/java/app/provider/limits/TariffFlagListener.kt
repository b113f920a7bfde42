/*
 * Calls presenter.logout only when invoked with true; false is ignored.
 */
package app.provider.limits

class TariffFlagListener(
    private val presenter: TariffChoicePresenter,
) : (Boolean) -> Unit {
    override fun invoke(next: Boolean) {
        if (next) {
            presenter.logout()
        }
    }
}
