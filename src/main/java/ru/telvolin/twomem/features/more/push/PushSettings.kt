package ru.telvolin.twomem.features.more.push

/**
 * Настройки уведомлений: все уведомления и напоминание о новых фото и видео на устройстве
 * с периодом проверки (0 — раз в неделю, 1 — раз в месяц, 2 — раз в квартал, -2 — раз в 15 минут).
 */
data class PushSettings(
    var isEnabled: Boolean = true,
    var isLocalMediaEnabled: Boolean = false,
    var localMediaPeriod: Int = 0
)
