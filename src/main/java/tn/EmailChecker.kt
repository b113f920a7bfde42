package tn

import androidx.core.content.ContextCompat
import io.FeedbackViewModel
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

/** Вид поля e-mail по введённому адресу: подсказка, её цвет и цвет рамки (оранжевые — адрес с ошибкой). */
class EmailChecker(private val viewModel: FeedbackViewModel) : Function<String, EmailChecker.Properties> {

    data class Properties(val hint: String, val hintColor: Int, val strokeColor: Int)

    override fun apply(email: String): Properties {
        val context = viewModel.context
        /**
         * Blank input is not an error: it shows the example hint in neutral colours.
         */
        val (hint, error) = when {
            email.isBlank() -> R.string.email_hint_example to false
            viewModel.isValidEmail(email) -> R.string.email_hint to false
            else -> R.string.email_hint_error to true
        }
        /**
         * An error paints the hint and the stroke the same orange. Otherwise the hint uses grey_1
         * and the stroke uses icon_secondary.
         */
        return Properties(context.getString(hint), ContextCompat.getColor(context, if (error) R.color.normalOrange else R.color.grey_1),
            ContextCompat.getColor(context, if (error) R.color.normalOrange else R.color.icon_secondary))
    }
}
