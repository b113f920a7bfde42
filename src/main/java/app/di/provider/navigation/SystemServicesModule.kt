package app.di.provider.navigation

/**
 * Модуль системных сервисов: им помечены провайдеры ContentResolver и PackageManager.
 */
class SystemServicesModule
