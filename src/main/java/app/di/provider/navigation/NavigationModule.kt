package app.di.provider.navigation

/**
 * Модуль навигации: им помечены провайдеры Cicerone, роутера и фабрики моделей экранов.
 */
class NavigationModule
