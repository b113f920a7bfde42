package app.content.progress

import androidx.annotation.DrawableRes

/**
 * Заглушка вместо содержимого: картинка, заголовок, текст и до двух кнопок.
 */
class EmptyStateModel(
    val title: CharSequence?,
    val message: CharSequence?,
    @DrawableRes val iconRes: Int,
    val primaryAction: Action? = null,
    val secondaryAction: Action? = null
) : ContentProgressState() {

    /** Кнопка заглушки: текст, действие по нажатию и иконка слева от текста. */
    class Action(
        val text: CharSequence,
        val callback: () -> Unit,
        @DrawableRes val iconRes: Int = 0
    )
}
