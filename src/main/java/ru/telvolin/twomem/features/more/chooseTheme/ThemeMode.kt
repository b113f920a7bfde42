package ru.telvolin.twomem.features.more.chooseTheme

import androidx.appcompat.app.AppCompatDelegate

/** Тема приложения, которую выбирает пользователь, и ночной режим AppCompat для неё. */
enum class ThemeMode(val nightMode: Int) {
    /**
     * nightMode holds AppCompatDelegate constants. SYSTEM follows the device's dark-theme setting.
     */
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES)
}
