package app.cache.factory

/** Отслеживание значений настроек как потоков. */
typealias PreferenceTracker = TrackFromPrefsUseCase
