package mappers

import app.support.EmailHintMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import writetous.WriteToUsViewModel

/** Вид поля e-mail по введённому адресу: подсказка и её цвет (оранжевый — адрес с ошибкой), цвет рамки. */
class EmailStyleMapper(private val viewModel: WriteToUsViewModel) : Function<String, ObservableSource<EmailStyle>> {

    override fun apply(email: String): ObservableSource<EmailStyle> {
        // The hint text and the error flag both come from EmailHintMapper for the same address.
        val (hint, isError) = EmailHintMapper(viewModel).apply(email)
        val color = if (isError) R.color.normalOrange else R.color.grey_1
        // On error, both the hint and the border are normalOrange. Otherwise the hint is grey_1
        // and the border is icon_secondary.
        return Observable.just(EmailStyle(color, if (isError) R.color.normalOrange else R.color.icon_secondary, hint))
    }
}

data class EmailStyle(val color: Int, val strokeColor: Int, val text: String)
