package activation

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.more.promocodes.PromocodesFragment

/** Кнопка «Активировать»: отправляет введённый промокод. */
class PromocodeClickListener(private val fragment: PromocodesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Reads the field at click time; a null text becomes an empty string, and blank codes are
        // ignored without any message.
        val code = fragment.requireView().findViewById<TextInputEditText>(R.id.inputPromocode).text?.toString().orEmpty()
        if (code.isNotBlank()) fragment.viewModel.activate(code)
    }
}
