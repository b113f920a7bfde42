package bn

import io.FeedbackViewModel

/** Отправить можно, когда отмечен раздел, есть комментарий, а e-mail пуст или верен. */
class SendEnabledCombiner(private val viewModel: FeedbackViewModel) : (Boolean, String, String) -> Boolean {
    /**
     * A blank email is allowed. Only a non-blank one must pass isValidEmail.
     */
    override fun invoke(sectionChosen: Boolean, email: String, message: String): Boolean =
        sectionChosen && message.isNotBlank() && (email.isBlank() || viewModel.isValidEmail(email))
}
