package common

/** Событие модели для экрана: то же, что события потока модели ([app.ui.base.NamedEvent]). */
typealias Event = app.ui.base.NamedEvent
