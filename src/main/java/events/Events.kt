package events

import app.ui.base.NamedEvent
import app.ui.base.NamedEventWithPayload

/** Событие модели для вида: то же, что события потока модели. */
typealias ViewEvent = NamedEvent

typealias ViewEventWithData = NamedEventWithPayload

/**
 * Reads the payload under the name data.
 */
val ViewEventWithData.data: Any
    get() = payload

/** Событие экрана: действие, которое сообщает модель, веб-мост или страница входа. */
open class ScreenEvent(val action: String) : ViewEvent(action)

/**
 * value may be null; the action alone names the event.
 */
class PayloadEvent(action: String, val value: Any?) : ScreenEvent(action)
