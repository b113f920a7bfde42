package app.di.provider.navigation

/**
 * Модуль доступа к таблицам базы: им помечены провайдеры DAO.
 */
class DaoModule
