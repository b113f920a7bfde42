package app.di.modules

/**
 * Модуль сетевых зависимостей: им помечены провайдеры адресов сервера.
 */
class ApiModule
