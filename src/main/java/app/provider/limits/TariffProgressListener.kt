/*
 * Always sends "hide_progress" first, then calls presenter.logout only when invoked with true.
 */
package app.provider.limits

class TariffProgressListener(
    private val presenter: TariffChoicePresenter,
) : (Boolean) -> Unit {
    override fun invoke(next: Boolean) {
        presenter.showEvent("hide_progress")
        if (next) {
            presenter.logout()
        }
    }
}
