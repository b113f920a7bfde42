package screens

/** Событие перехода, которое модель сообщает экрану (имя действия). */
typealias NavigationEvent = events.ScreenEvent
