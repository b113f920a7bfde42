package ru.telvolin.twomem.features.more.support

import app.ui.base.BaseFragment2
import ru.telvolin.twomem.R

/**
 * Модель экрана поддержки: номер телефона поддержки и имя экрана для аналитики.
 */
class SupportViewModel : BaseFragment2() {

    val screenName = "/more/podderzhka"

    /**
     * The number is resolved on first access rather than at construction, then reused.
     */
    val phoneNumber: String by lazy { getFormattedString(R.string.support_phone) }
}
