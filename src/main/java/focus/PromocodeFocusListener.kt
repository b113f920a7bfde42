package focus

import android.view.View
import ru.telvolin.twomem.features.more.promocodes.PromocodesFragment

/** Поле промокода в фокусе: рамка поля выделяется (без ошибки). */
class PromocodeFocusListener(private val fragment: PromocodesFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Only gaining focus clears the error look; losing focus leaves the border as it is.
        if (hasFocus) fragment.updateInputBackground(isError = false)
    }
}
