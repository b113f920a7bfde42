package app.di.provider.navigation

/**
 * Модуль авторизации: им помечены провайдеры хранилища токенов и репозитория входа.
 */
class AuthModule
