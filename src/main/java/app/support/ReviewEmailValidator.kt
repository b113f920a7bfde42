/*
 * Returns true only when the email passes the presenter's address check and the review text has a
 * non-whitespace character.
 */
package app.support

import io.reactivex.functions.BiFunction

class ReviewEmailValidator(private val presenter: WriteToUsPresenter)
    : BiFunction<String, String, Boolean> {

    override fun apply(review: String, email: String): Boolean {
        return WriteToUsPresenter.isValidEmail(presenter, email) && review.isNotBlank()
    }
}
