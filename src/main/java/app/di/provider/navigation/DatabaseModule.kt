package app.di.provider.navigation

/**
 * Модуль базы данных: им помечены провайдеры, берущие DAO из базы.
 */
class DatabaseModule
