package ru.telvolin.twomem.features.more.autoload

/**
 * Настройки автозагрузки: что выгружать (фото, видео, контакты), в фоне ли и только ли по Wi-Fi
 */
data class AutoLoadSettings(
    @JvmField var enabled: Boolean = false,
    @JvmField var withImages: Boolean = false,
    @JvmField var withVideos: Boolean = false,
    @JvmField var withContacts: Boolean = false,
    @JvmField var withBackgroundLoad: Boolean = false,
    @JvmField var wifiOnly: Boolean = false
) {

    /** Автозагрузка включена и есть что выгружать */
    fun isEnabled(): Boolean = enabled && (withImages || withVideos || withContacts)
}
