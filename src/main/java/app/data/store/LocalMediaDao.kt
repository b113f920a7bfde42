package app.data.store

/** DAO локальных медиа: тот же интерфейс, что реализует сгенерированный LocalMediaItemDaoImpl. */
typealias LocalMediaDao = MediaDataSource
