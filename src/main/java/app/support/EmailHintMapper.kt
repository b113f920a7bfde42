/*
 * Chooses the hint text under the email field and whether that hint is shown as an error.
 */
package app.support

import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class EmailHintMapper(private val presenter: WriteToUsPresenter)
    : Function<String, Pair<String, Boolean>> {

    override fun apply(email: String): Pair<String, Boolean> {
        // The checks run in order. Blank input gets the example hint, a valid address gets the
        // normal hint, and anything else gets the error hint with the flag true, so "a@" hits the
        // error branch.
        return when {
            email.isBlank() -> {
                presenter.getFormattedString(R.string.email_hint_example) to false
            }
            WriteToUsPresenter.isValidEmail(presenter, email) -> {
                presenter.getFormattedString(R.string.email_hint) to false
            }
            else -> {
                presenter.getFormattedString(R.string.email_hint_error) to true
            }
        }
    }
}
