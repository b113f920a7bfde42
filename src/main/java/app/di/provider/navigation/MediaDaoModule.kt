package app.di.provider.navigation

/**
 * Модуль таблиц медиа: им помечены провайдеры DAO медиа и альбомов.
 */
class MediaDaoModule
