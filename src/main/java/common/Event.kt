package common

/** Событие модели для вида (так его зовут экраны другой версии). */
typealias Event = events.ViewEvent
