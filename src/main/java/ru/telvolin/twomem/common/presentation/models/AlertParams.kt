package ru.telvolin.twomem.common.presentation.models

import ru.telvolin.twomem.R

/**
 * Параметры диалога с сообщением; кнопка показывается, если задан её текст.
 */
data class AlertParams(
    val title: CharSequence? = null,
    val titleRes: Int? = null,
    val message: CharSequence? = null,
    val messageRes: Int? = null,
    val layoutRes: Int? = null,
    val theme: Int = R.style.AlertDialogTheme,
    val cancelable: Boolean = true,
    val imageUrl: String? = null,
    val reasons: List<String> = emptyList(),
    val positiveText: CharSequence? = null,
    val positiveTextRes: Int? = null,
    val positiveTextColorRes: Int? = null,
    val cancelTextRes: Int? = null,
    val neutralTextRes: Int? = null,
    val neutralTextColorRes: Int? = null,
    val onPositive: ((Boolean) -> Unit)? = null,
    val onNegative: ((Boolean) -> Unit)? = null,
    val onNeutral: ((Boolean) -> Unit)? = null,
    val onCancel: ((Boolean) -> Unit)? = null
) {
    /** Сообщение [messageRes] с кнопками [positiveRes] и [negativeRes]; [onResult] получает, какая нажата. */
    constructor(messageRes: Int, positiveRes: Int, negativeRes: Int, onResult: (Boolean) -> Unit) : this(
        messageRes = messageRes,
        positiveTextRes = positiveRes,
        cancelTextRes = negativeRes,
        onPositive = { onResult(true) },
        onNegative = { onResult(false) }
    )
}
