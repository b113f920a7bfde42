package common.ui.dialog

/**
 * Параметры диалога подтверждения действий с выбранными файлами (меню выбора папки):
 * сообщение, тексты кнопок и ответ пользователя ([onResult] с true для положительной кнопки).
 */
data class AlertParams(
    val message: CharSequence,
    val messageColor: Int? = null,
    val negativeButtonText: Int? = null,
    val onResult: (Boolean) -> Unit = {},
    val positiveButtonText: CharSequence? = null
)
