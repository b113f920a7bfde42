/*
 * Function that logs the presenter out when given true and does nothing on false.
 */
package app.data.di

class PinSuccessHandler(
    private val presenter: PinPresenter
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            presenter.logout()
        }
    }
}
