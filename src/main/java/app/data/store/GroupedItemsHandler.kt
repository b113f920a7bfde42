package app.data.store

/** Обработчик медиа, сгруппированных по дням, месяцам или годам. */
typealias GroupedItemsHandler = MediaItemsHandler
