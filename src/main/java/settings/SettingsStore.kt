package settings

import app.cache.di.PrefsStore

/** Хранилище настроек пользователя: в этой версии это общие настройки приложения [PrefsStore]. */
typealias SettingsStore = PrefsStore

/** Время (мс), до которого действует понижение тарифа; null — понижения нет. */
var SettingsStore.downgradeUntil: Long?
    get() = sharedPreferences.getLong("downgradeUntil", 0L).takeIf { sharedPreferences.contains("downgradeUntil") }
    set(value) {
        // The getter checks contains, so a stored 0 reads back as 0. It reads as null only while
        // the key is absent.
        putValue("downgradeUntil", value)
    }
