package app.data.store

/** Счётчики синхронизации медиатеки и корзины (в настройках). */
typealias SyncCounters = MediaCountProvider
