package promo

import android.text.Editable
import android.text.TextWatcher
import ru.telvolin.twomem.features.more.promocodes.PromocodesFragment

/** Введённый промокод: кнопка активации доступна, пока код не пуст; ошибка прошлой попытки снимается. */
class PromocodeTextWatcher(private val fragment: PromocodesFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit. A null Editable counts as empty and disables the button.
        fragment.viewModel.onPromocodeChanged(s?.toString().orEmpty())
    }
}
