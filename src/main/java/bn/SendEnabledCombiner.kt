package bn

import io.FeedbackViewModel
import io.reactivex.functions.Function3

/** Отправить можно, когда отмечен раздел, есть комментарий, а e-mail пуст или верен. */
class SendEnabledCombiner(private val viewModel: FeedbackViewModel) : Function3<Boolean, String, String, Boolean> {
    override fun apply(sectionChosen: Boolean, email: String, message: String): Boolean =
        sectionChosen && message.isNotBlank() && (email.isBlank() || viewModel.isValidEmail(email))
}
